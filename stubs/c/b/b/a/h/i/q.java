// Stand-in for the Play Billing library's internal unmodifiable iterator.
package c.b.b.a.h.i;

import java.util.Iterator;

public abstract class q<E> implements Iterator<E> {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
