/*
 * Scope annotation kept at runtime. Bindings marked with it are cached once per declaring
 * component.
 */
package fennonex.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApp {
}
