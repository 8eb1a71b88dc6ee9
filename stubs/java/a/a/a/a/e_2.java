// Stand-in for the async HTTP client's response header (shortened name), holding the real one.
package a.a.a.a;

import cz.msebera.android.httpclient.Header;

public class e_2 {
    final Header header;

    public e_2(Header header) {
        this.header = header;
    }
}
