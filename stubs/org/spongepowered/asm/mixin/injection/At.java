// Stand-in for SpongePowered Mixin's @At: an injection point ("HEAD", "TAIL" = last return, "RETURN" = every return, "INVOKE" a call).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();

    String target() default ""; // for INVOKE: "Lowner;name(desc)return"
}
