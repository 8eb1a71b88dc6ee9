// Plain stand-in for the JSON library's tree reader (shortened name); Gson does the app's JSON.
package com.google.b.b.a;

import com.google.b.d.a_2;

public class h extends a_2 {

    public void o() {
    }
}
