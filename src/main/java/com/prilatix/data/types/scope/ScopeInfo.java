/*
 * Holds a scope's name, description and id plus one flat list of typed items, and exposes that
 * list as a separate view for each item kind. Each typed getter filters the list by the kind's
 * numeric id. The string views then map the matches to their identifiers. Each typed setter first
 * removes that kind's items and then appends new ones, creating the list when needed. A null list
 * reads as empty in every getter. The two tag kinds share one slot, so setting either kind clears
 * both.
 */
package com.prilatix.data.types.scope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScopeInfo implements Serializable {

    private String name;
    private String description;
    private Long id;

    /**
     * Shared store for every item kind; it stays null until a setter or setItems fills it. Items
     * are sorted into kinds only by their type's id.
     */
    private List<SystemScopeItem> items;

    /**
     * Returns a new list, never null, with items in list order. For example, items of kinds GROUP,
     * SYSTEM_TYPE and GROUP, filtered by GROUP, yield the two group items.
     */
    private List<SystemScopeItem> getSystemScopeItems(ScopeItemTypes type) {
        List<SystemScopeItem> result = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return result;
        }

        for (SystemScopeItem item : items) {
            if (item.getType().getId() == type.id) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Removing through the iterator lets the list change during the walk; calling items.remove
     * inside a for-each would throw ConcurrentModificationException.
     */
    private void removeSystemScopeItems(ScopeItemTypes type) {
        if (items != null) {
            Iterator<SystemScopeItem> itemIterator = items.iterator();
            while (itemIterator.hasNext()) {
                SystemScopeItem item = itemIterator.next();
                if (item.getType().getId() == type.id) {
                    itemIterator.remove();
                }
            }
        }
    }

    /**
     * Appends one new item per string, each with a new type object built from the enum's id and
     * name. The values list must not be null.
     */
    private void setSystemScopeItems(List<String> values, ScopeItemTypes type) {
        if (items == null) {
            items = new ArrayList<>();
        }

        for (String value : values) {
            SystemScopeItem item = new SystemScopeItem();
            item.setId(value);
            SystemScopeItemType itemType = new SystemScopeItemType();
            itemType.setId(type.id);
            itemType.setName(type.name);
            item.setType(itemType);
            items.add(item);
        }
    }

    private List<String> toStringList(List<SystemScopeItem> values) {
        List<String> list = new ArrayList<>();
        if (values != null && !values.isEmpty()) {
            for (SystemScopeItem item : values) {
                list.add(item.getId());
            }
        }
        return list;
    }

    public List<String> getAllMatchingTags() {
        List<SystemScopeItem> items = getSystemScopeItems(ScopeItemTypes.TAG_ALL_MATCHING);
        return toStringList(items);
    }

    public String getDescription() {
        return description;
    }

    public List<String> getGroups() {
        List<SystemScopeItem> items = getSystemScopeItems(ScopeItemTypes.GROUP);
        return toStringList(items);
    }

    public Long getId() {
        return id;
    }

    public List<SystemScopeItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public List<String> getOneMatchingTags() {
        List<SystemScopeItem> items = getSystemScopeItems(ScopeItemTypes.TAG_ONE_MATCHING);
        return toStringList(items);
    }

    /**
     * Returns the first DESCRIPTION_CONTAINS item, or null when there is none or the list is null
     * or empty.
     */
    public SystemScopeItem getSystemDescription() {
        if (items == null || items.isEmpty()) {
            return null;
        }
        SystemScopeItem type = null;
        for (SystemScopeItem item : items) {
            if (item.getType().getId() == ScopeItemTypes.DESCRIPTION_CONTAINS.id) {
                type = item;
                break;
            }
        }

        return type;
    }

    public List<SystemScopeItem> getSystemTypes() {
        return getSystemScopeItems(ScopeItemTypes.SYSTEM_TYPE);
    }

    /**
     * Clearing TAG_ONE_MATCHING as well makes the two tag modes exclusive: after this call only
     * all-matching tags remain.
     */
    public void setAllMatchingTags(List<String> value) {
        removeSystemScopeItems(ScopeItemTypes.TAG_ALL_MATCHING);
        removeSystemScopeItems(ScopeItemTypes.TAG_ONE_MATCHING);
        setSystemScopeItems(value, ScopeItemTypes.TAG_ALL_MATCHING);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroups(List<String> value) {
        removeSystemScopeItems(ScopeItemTypes.GROUP);
        setSystemScopeItems(value, ScopeItemTypes.GROUP);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItems(List<SystemScopeItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneMatchingTags(List<String> value) {
        removeSystemScopeItems(ScopeItemTypes.TAG_ALL_MATCHING);
        removeSystemScopeItems(ScopeItemTypes.TAG_ONE_MATCHING);
        setSystemScopeItems(value, ScopeItemTypes.TAG_ONE_MATCHING);
    }

    /**
     * A null or empty value removes every description item. Otherwise the first existing
     * description item is updated in place, so repeated calls keep one item instead of adding
     * more. Only a newly created item is appended.
     */
    public void setSystemDescription(String value) {
        if (value == null || value.isEmpty()) {
            removeSystemScopeItems(ScopeItemTypes.DESCRIPTION_CONTAINS);
            return;
        }

        boolean add = false;
        SystemScopeItem item = getSystemDescription();
        if (item == null) {
            add = true;
            item = new SystemScopeItem();
        }

        item.setId(value);
        SystemScopeItemType itemType = new SystemScopeItemType();
        itemType.setId(ScopeItemTypes.DESCRIPTION_CONTAINS.id);
        itemType.setName(ScopeItemTypes.DESCRIPTION_CONTAINS.name);
        item.setType(itemType);

        if (items == null) {
            items = new ArrayList<>();
        }

        if (add) {
            items.add(item);
        }
    }

    /**
     * Unlike the string setters, this adds the given items as they are, without building new type
     * objects; value must not be null.
     */
    public void setSystemTypes(List<SystemScopeItem> value) {
        removeSystemScopeItems(ScopeItemTypes.SYSTEM_TYPE);
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(value);
    }
}
