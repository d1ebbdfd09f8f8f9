// Stand-in for Realm Java (io.realm.annotations.PrimaryKey), kept in memory: Realm's AAR needs
// native code that the JVM lacks. Kept at run time (Realm's own is class-retained) so that the
// in-memory store can find the key by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field whose value identifies an object; copyToRealmOrUpdate matches on it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
