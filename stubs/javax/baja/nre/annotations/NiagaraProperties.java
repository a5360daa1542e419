// Stand-in for the station framework (it cannot be had here): declares property slots.
package javax.baja.nre.annotations;

public @interface NiagaraProperties {
  NiagaraProperty[] value();
}
