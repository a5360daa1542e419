// Stand-in for the station framework (it cannot be had here): marks a framework type.
package javax.baja.nre.annotations;

public @interface NiagaraType {}
