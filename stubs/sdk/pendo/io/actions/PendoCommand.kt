// Stand-in for Pendo's guide command (Pendo is not served): an action, by name, that a shown guide is asked to carry out.
package sdk.pendo.io.actions

class PendoCommand(val action: String)
