/*
 * Wraps a request in a Flowable that emits the request each time its result listener fires. Each
 * subscription adds one count for the request in a per-thread identity map. Disposing subtracts
 * one and unsets the listener once no count remains. Since counters live in a ThreadLocal, dispose
 * must run on the subscribing thread, or decrement finds no entry and throws.
 */
package fennonex.network.base;

import fennonex.network.bean.JavaBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.IdentityHashMap;
import java.util.Map;

public class RequestObservableFactory {
	ThreadLocal<ReferenceCounter<RequestBase>> threadLocalCounters = new ThreadLocal<ReferenceCounter<RequestBase>>() {
		@Override
		protected ReferenceCounter<RequestBase> initialValue() {
			return createCounter();
		};

		protected ReferenceCounter<RequestBase> createCounter() {
			return new ReferenceCounter<RequestBase>();
		}
	};

	public <T extends JavaBean, E extends RequestBase<T>> Flowable<E> from(final E request) {
		return Flowable.create(new FlowableOnSubscribe<E>() {
			@Override
			public void subscribe(final FlowableEmitter<E> emitter) throws Exception {
				threadLocalCounters.get().increment(request);
				// Emissions are dropped once the downstream has cancelled.
				request.setOnResultListener((base, resultCode, reason) -> {
					if (!emitter.isCancelled()) {
						emitter.onNext(request);
					}
				});
				emitter.setDisposable(new Disposable() {
					@Override
					public void dispose() {
						ReferenceCounter<RequestBase> counter = threadLocalCounters.get();
						counter.decrement(request);
						if (!counter.referenceCounts.containsKey(request)) {
							request.unsetOnResultListener();
						}
					}

					@Override
					public boolean isDisposed() {
						return false;
					}
				});
			}
		}, BackpressureStrategy.BUFFER);
	}

	private static class ReferenceCounter<K> {
		/**
		 * IdentityHashMap keys by reference, so two equal but distinct requests get separate
		 * counts.
		 */
		private final Map<K, Integer> referenceCounts = new IdentityHashMap<K, Integer>();

		public void increment(K o) {
			Integer count = referenceCounts.get(o);
			if (count == null) {
				referenceCounts.put(o, 1);
			} else {
				referenceCounts.put(o, count + 1);
			}
		}

		public void decrement(K o) {
			Integer count = referenceCounts.get(o);
			if (count == null) {
				// Decrementing an object that was never incremented on this counter throws.
				throw new IllegalStateException("Object does not have any references: " + o);
			} else if (count > 1) {
				referenceCounts.put(o, count - 1);
			} else {
				// The entry is removed at zero, which is what dispose checks with containsKey.
				referenceCounts.remove(o);
			}
		}
	}
}
