package net.sf.ixrilia.generator.scripting;

/**
 * The logging category of templates: the logger they get as $log is this class's.
 */
public class Script {
}
