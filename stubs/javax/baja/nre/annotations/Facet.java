// Stand-in for the station framework (it cannot be had here): one facet of a declared property.
package javax.baja.nre.annotations;

public @interface Facet {
  String name();
  String value();
}
