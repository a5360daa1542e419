// Stand-in for the station framework (it cannot be had here): the context of a user's edit.
package javax.baja.sys;

public class BasicContext implements Context {}
