// Stand-in for the station framework (it cannot be had here): declares a property slot.
package javax.baja.nre.annotations;

public @interface NiagaraProperty {
  String name();
  String type();
  String defaultValue();
  boolean override() default false;
  int flags() default 0;
  Facet[] facets() default {};
}
