// Stand-in for the station framework (it cannot be had here): declares an action slot.
package javax.baja.nre.annotations;

public @interface NiagaraAction {
  String name();
  int flags() default 0;
}
