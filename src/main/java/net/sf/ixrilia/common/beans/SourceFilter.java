package net.sf.ixrilia.common.beans;

/**
 * Filter interface for the source files path in order to define the ones that need to be generated
 *
 */
public interface SourceFilter {

    /**
     * 
     * @param sources
     * @return true if *sources* can be processed
     */
    boolean match(String... sources);
}
