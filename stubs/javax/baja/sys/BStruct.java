// Stand-in for the station framework (it cannot be had here): a complex value held in a slot.
package javax.baja.sys;

public abstract class BStruct extends BComplex {}
