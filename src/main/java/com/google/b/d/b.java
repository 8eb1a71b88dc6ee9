package com.google.b.d;

import com.google.b.b.a.h;
import com.google.b.b.w;

/**
 * The method below branches on reader state codes and throws when none of the three expected
 * codes is seen.
 */
final class b extends w {

    @Override
    public void a(a_2 reader) {
        if(reader instanceof h)
        {
            ((h)reader).o();
            return;
        }
        // A zero state means nothing is peeked yet, so r() is called to fill it before the code is
        // tested.
        int peeked = reader.a;
        if(peeked == 0)
            peeked = reader.r();
        if(peeked == 13)
        {
            reader.a = 9;
            return;
        }
        if(peeked == 12)
        {
            reader.a = 8;
            return;
        }
        if(peeked == 14)
        {
            reader.a = 10;
            return;
        } else
        {
            // Any peeked code other than 12, 13 or 14 is rejected, with the reader's own
            // description appended to the message.
            throw new IllegalStateException((new StringBuilder()).append("Expected a name but was ").append(reader.f()).append(reader.x()).toString());
        }
    }
}
