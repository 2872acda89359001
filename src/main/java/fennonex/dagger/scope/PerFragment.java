/*
 * Runtime-retained scope annotation. A component annotated with it holds one instance per binding.
 */
package fennonex.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
