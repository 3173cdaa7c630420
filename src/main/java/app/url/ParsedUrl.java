/*
 * Fixed snapshot of a UrlBuilder's host, port and string form. When the builder has no port, the
 * port is filled in from the scheme. equals, hashCode and toString use only the built string, so
 * two instances with the same text are equal whatever their host or port fields hold.
 */
package app.url;

import app.dispatch2.UrlBuilder;

public final class ParsedUrl {
    public final String host;

    public final int port;

    public final String url;

    public ParsedUrl(UrlBuilder builder) {
        int portBuffer;
        String scheme = (String) builder.scheme;
        host = (String) builder.host;
        portBuffer = builder.port;
        // no explicit port: use the scheme's default one
        if (portBuffer == -1)
        {
            // The scheme must be non-null here or equals throws. Matching is case-sensitive, so
            // "HTTP" keeps -1.
            if (scheme.equals("http"))
                portBuffer = 80;
            else
                if (scheme.equals("https"))
                    portBuffer = 443;
                else
                    portBuffer = -1;
        }
        port = portBuffer;
        // The string form comes from the builder itself, not from the resolved port, so a
        // filled-in default does not appear in it.
        url = builder.toString();
    }

    // Value of a hexadecimal digit, or -1 if the character is not one.
    public static int hexDigitValue(char digit)
    {
        // These are the ASCII ranges '0'-'9', 'a'-'f' and 'A'-'F'; for example 'b' (98) gives
        // 98-97+10 = 11 and 'F' (70) gives 15.
        if (48 <= digit && digit < 58)
            return digit - 48;
        if (97 <= digit && digit < 103)
            return digit - 97 + 10;
        if (65 <= digit && digit < 71)
            return digit - 65 + 10;
        else
            return -1;
    }

    public final String host()
    {
        return host;
    }

    public final int port()
    {
        return port;
    }

    public final boolean equals(Object obj)
    {
        // Equality depends only on url, which keeps it consistent with hashCode below.
        return obj instanceof ParsedUrl && ((ParsedUrl)obj).url.equals(url);
    }

    public final int hashCode()
    {
        return url.hashCode();
    }

    public final String toString()
    {
        return url;
    }
}
