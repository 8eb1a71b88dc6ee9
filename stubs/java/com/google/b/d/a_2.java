// Plain stand-in for the JSON library's stream reader (shortened name): just its peeked state and
// the members that com.google.b.d.b reads; Gson does the app's JSON.
package com.google.b.d;

public class a_2 {
    /** The peeked state; 0 is nothing peeked yet. */
    public int a;

    /** Peeks: gives the peeked state. */
    public int r() {
        return a;
    }

    /** The peeked token. */
    public String f() {
        return "state " + a;
    }

    /** Where the reader stands. */
    public String x() {
        return "";
    }
}
