package net.sf.ixrilia.data.node;

import java.util.List;
import java.util.Map;

import net.sf.ixrilia.data.Path;

/**
 * Children are kept on two levels: pointer name, then id. In BasicNodelet a child's id is its
 * getName(), so names must be unique within a group. get(Path) needs exactly one match, while
 * list(Path) may return many when an element is not a MapPointer. put, remove and exists need a
 * MapPointer for every step that descends further.
 */
public interface Nodelet {

    /**
     * Returns the type of the node
     * 
     * @return type of the node
     */
    String getType();

    /**
     * Returns the name of the node
     * 
     * @return name of the node
     */
    String getName();

    /**
     * Returns the parent of the node, always null for a root node
     * 
     * @return parent of the node
     */
    <T extends Nodelet> T getParent();

    /**
     * Sets the parent of the node
     * 
     * @param parent parent of the node
     */
    void setParent(Nodelet parent);

    /**
     * Adds a child pointer
     * 
     * @param name name of the pointer
     * @param children children of this pointer
     */
    void put(String name, Map<String, Nodelet> children);

    /**
     * Gets the child pointers, will return map of map with pointer names as main key and id's as second keys
     * 
     * @return child pointers
     */
    Map<String, Map<String, Nodelet>> getChildren();

    /**
     * Gets the children at the given pointer
     * 
     * @param pointer pointer to get children from
     * @return map of children
     */
    Map<String, Nodelet> get(String pointer);

    /**
     * Returns a unique Nodelet on the given path
     * 
     * @param <T> extends Nodelet
     * @param path path pointing to unique nodelet
     * @return Nodelet on position in path
     */
    <T extends Nodelet> T get(Path path);

    /**
     * Returns a list of Nodelets on the given path, you can get multiple Nodelets if a pointer isn't a MapPointer
     * 
     * @param <T> Extends Nodelet
     * @param path path
     * @return list of Nodelets on the position in the path
     */
    <T extends Nodelet> List<T> list(Path path);

    /**
     * Puts a nodelet at the location pointed to by the path
     * 
     * @param path path pointing to the location to put the nodelet
     * @param node nodelet to add
     */
    void put(Path path, Nodelet node);

    /**
     * Puts a nodelet at the location made from its type and name
     * 
     * @param node nodelet to add
     */
    void put(Nodelet node);

    /**
     * Removes a nodelet at the location pointed to by the path
     * 
     * @param path path pointing to the location to to be removed
     */
    void remove(Path path);

    /**
     * Checks if a node exists on the given path
     * 
     * @param path path to check
     * @return true if there's a node on that path
     */
    boolean exists(Path path);

}
