package net.sf.ixrilia.utils;

import net.sf.ixrilia.conversion.StringConversion;

/**
 * What templates get as $util: the {@link StringConversion} functions.
 */
public class GeneratorUtils extends StringConversion {
}
