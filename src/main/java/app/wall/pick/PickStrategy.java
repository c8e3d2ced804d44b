/*
 * Contract for choosing a value of type T from a list of gift entities.
 */
package app.wall.pick;

import gift.core.GiftEntity;

import java.util.List;

public interface PickStrategy<T> {
    T select(List<GiftEntity> list);
}
