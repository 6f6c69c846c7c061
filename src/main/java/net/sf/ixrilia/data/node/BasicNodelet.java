/*
 * Keeps a tree of typed, named nodes and resolves Path objects against it one element at a time.
 * Each node groups its children by pointer name and, within a group, by child name. list, put,
 * remove and exists each take the first pointer of the path and look up that group. They then
 * either act on the group when the path is used up, or hand the rest of the path to the chosen
 * child, so every call recurses one level per element. A node learns its parent when put stores
 * it, and toString walks back up through that parent link.
 */
package net.sf.ixrilia.data.node;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sf.ixrilia.data.MapPointer;
import net.sf.ixrilia.data.Path;
import net.sf.ixrilia.data.Pointer;

public class BasicNodelet implements Nodelet {

    private static final long serialVersionUID = 4315960428210027147L;
    private String type;
    private String name;
    private Nodelet parent;
    /**
     * The outer key is the pointer name and the inner key is the child's name as put stores it;
     * HashMap gives no defined order, so neither do list results.
     */
    private Map<String, Map<String, Nodelet>> children = new HashMap<String, Map<String, Nodelet>>();

    public BasicNodelet(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Recurses through the parents, so a node of type table named users under a node printing
     * schema(public) prints schema(public)/table(users).
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        if (parent != null) {
            buffer.append(parent.toString()).append("/");
        }

        buffer.append(String.format("%s(%s)", type, name));

        return buffer.toString();
    }

    /**
     * The path must resolve to at most one node. More than one match throws, and an empty result
     * gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Nodelet> T get(Path path) {
        List<Nodelet> result = list(path);

        if (result.size() > 1) {
            throw new RuntimeException(String.format("Multiple nodes returned for path %s", path.toString()));
        }

        // The cast is unchecked, so a wrong T only fails at the caller's assignment, not here.
        return result.isEmpty() ? null : (T) result.get(0);
    }

    public <T extends Nodelet> List<T> list(Path path) {
        List<T> result = new LinkedList<T>();
        Pointer pointer = path.getElement(0);
        Path subPath = path.getSubPath(1);
        Map<String, Nodelet> map = get(pointer.getName());

        // A missing group yields an empty list, never null.
        if (map == null) {
            return result;
        }
        // A MapPointer picks the one child stored under its id; any other pointer fans out to
        // every child in the group, recursing with the rest of the path and concatenating the
        // results.
        if (pointer instanceof MapPointer) {
            @SuppressWarnings("unchecked")
            T child = (T) map.get(((MapPointer) pointer).getId());
            if (path.getElements().size() > 1) {
                result.addAll(child.<T>list(subPath));
            } else {
                result.add(child);
            }
        } else if (path.getElements().size() > 1) {
            for (Nodelet child : map.values()) {
                result.addAll(child.<T>list(subPath));
            }
        } else {
            for (Nodelet child : map.values()) {
                @SuppressWarnings("unchecked")
                T item = (T) child;
                result.add(item);
            }
        }

        return result;
    }

    public void put(Path path, Nodelet node) {
        Pointer pointer = path.getElement(0);
        Path subPath = path.getSubPath(1);
        Map<String, Nodelet> map = get(pointer.getName());

        // A fresh group map is only kept if the path ends here, through the put on the group
        // below; when descending, the empty map has no child and the call throws.
        if (map == null) {
            map = new HashMap<String, Nodelet>();
        }
        if (subPath.getElements().size() == 0) {
            node.setParent(this);
            // The key is the node's own name, not the pointer id, so a node with the same name
            // replaces the earlier one.
            map.put(node.getName(), node);
            put(pointer.getName(), map);
        } else {
            // Going deeper needs a MapPointer because exactly one child must receive the rest of
            // the path.
            if (pointer instanceof MapPointer) {
                MapPointer mapPointer = (MapPointer) pointer;
                Nodelet child = map.get(mapPointer.getId());

                if (child == null) {
                    throw new RuntimeException(String.format("No node found for path %s", path.toString()));
                }

                child.put(subPath, node);
            } else {
                throw new RuntimeException("Pointer has to be a mappointer to go down the tree");
            }
        }
    }

    public void put(Nodelet nodelet) {
        // Builds a one-element path in the same type(name) form that toString prints.
        this.put(Path.createPath(String.format("%s(%s)", nodelet.getType(), nodelet.getName())), nodelet);
    }

    public void remove(Path path) {
        Pointer pointer = path.getElement(0);
        Path subPath = path.getSubPath(1);

        // Every step, the last one included, must be a MapPointer.
        if (pointer instanceof MapPointer) {
            MapPointer mapPointer = (MapPointer) pointer;
            Map<String, Nodelet> map = get(pointer.getName());

            if (map == null) {
                map = new HashMap<String, Nodelet>();
            }
            // Removing an absent id changes nothing in the group, but the group map, possibly new
            // and empty, is still stored back.
            if (subPath.getElements().size() == 0) {
                map.remove(mapPointer.getId());
                put(mapPointer.getName(), map);
            } else {
                Nodelet child = map.get(mapPointer.getId());
                if (child == null) {
                    throw new RuntimeException(String.format("No node found for path %s", path.toString()));
                }
                child.remove(subPath);
            }
        } else {
            throw new RuntimeException("Pointer has to be a mappointer to go down the tree");
        }
    }

    public boolean exists(Path path) {
        Pointer pointer = path.getElement(0);
        Path subPath = path.getSubPath(1);

        if (pointer instanceof MapPointer) {
            MapPointer mapPointer = (MapPointer) pointer;
            Map<String, Nodelet> map = get(pointer.getName());

            // Only a missing group or a missing final id gives false; a node missing partway down
            // throws instead.
            if (map == null) {
                return false;
            }
            if (subPath.getElements().size() == 0) {
                return map.containsKey(mapPointer.getId());
            } else {
                Nodelet child = map.get(mapPointer.getId());
                if (child == null) {
                    throw new RuntimeException(String.format("No node found for path %s", path.toString()));
                }
                return child.exists(subPath);
            }
        } else {
            throw new RuntimeException("Pointer has to be a mappointer to go down the tree");
        }
    }

    /**
     * The parent's group map keeps the old key, so renaming a node that was already put does not
     * move it.
     */
    protected void setName(String name) {
        this.name = name;
    }

    public void setParent(Nodelet parent) {
        this.parent = parent;
    }

    /**
     * Replaces the whole group under that name rather than merging into it.
     */
    public void put(String name, Map<String, Nodelet> children) {
        this.children.put(name, children);
    }

    /**
     * Returns the live map, so changes made through it change this node.
     */
    public Map<String, Map<String, Nodelet>> getChildren() {
        return children;
    }

    public Map<String, Nodelet> get(String name) {
        return children.get(name);
    }

    public String getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public <T extends Nodelet> T getParent() {
        return (T) parent;
    }

    public String getName() {
        return name;
    }

}
