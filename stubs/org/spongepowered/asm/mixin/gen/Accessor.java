// Stand-in for SpongePowered Mixin's @Accessor: an interface method that reads or writes the named field of the target.
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Accessor {
    /**
     * Required here; Mixin's value defaults to empty and takes the field name from the method
     * name.
     */
    String value();
}
