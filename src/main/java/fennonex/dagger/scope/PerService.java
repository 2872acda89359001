/*
 * Scope annotation retained at runtime. Scoped bindings get one instance per component that uses
 * it.
 */
package fennonex.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
