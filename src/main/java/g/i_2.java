/*
 * Launches through the j_2 held in field a. It takes the request code from registry.b by key,
 * records the key in registry.d for the call, removes it again on failure, and throws
 * IllegalStateException if the key has no code. It also exposes b(), which passes its key to
 * registry.f.
 */
package g;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class i_2 extends ActivityResultLauncher {
    public final j_2 a;
    public final String b;
    public final h.a_2 c;

    public i_2(j_2 registry, String key, h.a_2 contract) {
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
            // The key is recorded before the call, so registry.d already holds it while registry.b
            // runs. ArrayList allows duplicates, so repeated launches add repeated entries.
            launchedKeys.add(key);
            try {
                registry.b(code, contract, obj);
                return;
            } catch (Exception e) {
                launchedKeys.remove(key);
                throw e;
            }
        }
        StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
        sb.append(contract);
        sb.append(" and input ");
        sb.append(obj);
        sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
        throw new IllegalStateException(sb.toString().toString());
    }

    public final void b() {
        this.a.f(this.b);
    }
}
