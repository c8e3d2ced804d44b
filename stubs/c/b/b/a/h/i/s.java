// Stand-in for the Play Billing library's internal immutable list.
package c.b.b.a.h.i;

import java.util.AbstractList;
import java.util.Collection;

public abstract class s<E> extends AbstractList<E> {

    public static <E> s<E> p(Collection<? extends E> items) {
        // This stub copies null elements as they are, while the Play Billing library's list copy
        // throws NullPointerException on a null element.
        Object[] copy = items.toArray();
        return new s<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public E get(int index) {
                return (E) copy[index];
            }

            @Override
            public int size() {
                return copy.length;
            }
        };
    }

    @Override
    public q<E> iterator() {
        return new q<E>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public E next() {
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                return get(next++);
            }
        };
    }
}
