// Stand-in for the station framework (it cannot be had here): what a change or call comes from.
package javax.baja.sys;

public interface Context {}
