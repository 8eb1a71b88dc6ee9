// Plain stand-in for the JSON library's internal reader hook type (shortened name); Gson does the
// app's JSON.
package com.google.b.b;

import com.google.b.d.a_2;

public abstract class w {

    public abstract void a(a_2 reader);
}
