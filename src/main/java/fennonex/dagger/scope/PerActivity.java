/*
 * Scope annotation kept at runtime. A component that carries it keeps one instance per scoped
 * binding.
 */
package fennonex.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
