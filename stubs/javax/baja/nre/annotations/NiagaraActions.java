// Stand-in for the station framework (it cannot be had here): declares action slots.
package javax.baja.nre.annotations;

public @interface NiagaraActions {
  NiagaraAction[] value();
}
