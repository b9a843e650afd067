/*
 * Future whose value type is given by V, adding no methods of its own.
 */
package app.async;

import java.util.concurrent.Future;

public interface TypedFuture<V extends  Object> extends Future<V> {
}
