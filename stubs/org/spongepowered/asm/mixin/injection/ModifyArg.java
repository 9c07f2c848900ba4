// Stand-in for SpongePowered Mixin's @ModifyArg: passes the argument of a call inside a target method through the handler.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface ModifyArg {
    String[] method();

    /**
     * There is no index element, so only one-argument calls can be modified.
     */
    At at();
}
