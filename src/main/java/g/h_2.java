/*
 * Launches a registered request. It looks up the request code stored for its key in the map
 * registry.b, records the key in the list registry.d, and hands code, contract and input to the
 * method registry.b.
 */
package g;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class h_2 extends ActivityResultLauncher {
    public final j_2 a;
    public final String b;
    public final h.a_2 c;

    public h_2(j_2 registry, String key, h.a_2 contract) {
        this.a = registry;
        this.b = key;
        this.c = contract;
    }

    @Override
    public final void launch(Object obj) {
        j_2 registry = this.a;
        LinkedHashMap requestCodes = registry.b;
        String key = this.b;
        Object requestCode = requestCodes.get(key);
        h.a_2 contract = this.c;
        if (requestCode != null) {
            int code = ((Number) requestCode).intValue();
            ArrayList launchedKeys = registry.d;
            // The key is added before the call and removed again if the call throws, so registry.d
            // does not keep a key whose launch failed. Note that remove drops only the first
            // matching entry.
            launchedKeys.add(key);
            try {
                registry.b(code, contract, obj);
                return;
            } catch (Exception e) {
                launchedKeys.remove(key);
                throw e;
            }
        }
        // Reached only when no code is mapped for the key, so launch fails with an
        // IllegalStateException naming the contract and input.
        StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
        sb.append(contract);
        sb.append(" and input ");
        sb.append(obj);
        sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
        throw new IllegalStateException(sb.toString().toString());
    }
}
