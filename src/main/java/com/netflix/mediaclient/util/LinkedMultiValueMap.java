/*
 * Implements a multi-valued map as a LinkedHashMap from each key to an ArrayList of its values,
 * keeping keys in first-insertion order and values in the order they were added. The standard Map
 * methods are adapted to this layout: size, isEmpty and keySet work on distinct keys, entrySet and
 * values flatten to one item per stored value, and get and remove report the last value. putAll
 * copies whole value collections from another MultiValueMap, or appends one value per key from a
 * plain Map.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Map that keeps every value put for a key; single-value lookups return the most recently added one.
 */
public final class LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {
    /**
     * Every list stored here is an ArrayList created by put or putAll, and get and remove depend
     * on that when they cast.
     */
    private LinkedHashMap<K, Collection<V>> map;

    /**
     * Immutable-key pair built fresh for entrySet; setValue changes only this pair and never the
     * map's stored list.
     */
    private static class PairEntry<K, V> implements Map.Entry<K, V> {
        private K key;
        private V value;

        PairEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public V setValue(V paramV) {
            V previous = this.value;
            this.value = paramV;
            return previous;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            PairEntry<K, V> objTemp = (PairEntry<K, V>) obj;
            if (key == null) {
                if (objTemp.key != null)
                    return false;
            } else if (!key.equals(objTemp.key))
                return false;
            if (value == null) {
                if (objTemp.value != null)
                    return false;
            } else if (!value.equals(objTemp.value))
                return false;
            return true;
        }

        /**
         * Computed as 31 times the key hash plus the value hash, with nulls as 0, so pairs equal
         * under equals hash equally.
         */
        public int hashCode() {
            int i = 0;
            int j;
            if (key == null)
                j = 0;
            else
                j = key.hashCode();

            int k = 31 * j;

            if (value != null)
                i = value.hashCode();

            return k + i;
        }
    }


    public LinkedMultiValueMap() {
        this.map = new LinkedHashMap<>();
    }

    public LinkedMultiValueMap(int capacity) {
        this.map = new LinkedHashMap<>(capacity);
    }

    /**
     * Returns the stored list itself, so changes to it change the map; returns null for an absent
     * key.
     */
    public final Collection<V> getAll(K key) {
        return this.map.get(key);
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    /**
     * Scans every key's list, so the cost grows with the total number of stored values.
     */
    public final boolean containsValue(Object value) {
        Iterator<K> localIterator = this.map.keySet().iterator();

        while (localIterator.hasNext()) {
            K key = localIterator.next();
            Collection<V> values = this.map.get(key);
            if (values != null && values.contains(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilt on every call. Because it is a set of pairs compared by key and value, duplicates
     * collapse: putting ("a", 1) twice leaves two values under getAll("a") but only one entry
     * here.
     */
    public final Set<Map.Entry<K, V>> entrySet() {
        LinkedHashSet<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        Iterator<Map.Entry<K, Collection<V>>> entriesIterator = this.map.entrySet().iterator();

        while (entriesIterator.hasNext()) {
            Map.Entry<K, Collection<V>> kCollectionEntry = entriesIterator.next();
            Iterator<V> collectionIterator = kCollectionEntry.getValue().iterator();

            while (collectionIterator.hasNext()) {
                PairEntry<K, V> entry = new PairEntry<>(kCollectionEntry.getKey(), collectionIterator.next());
                entries.add(entry);
            }
        }

        return entries;
    }

    public final V get(Object key) {
        Collection<V> arraylistValues = this.map.get(key);
        // A key can map to an empty list when putAll copies an empty collection, and such a key
        // yields null here.
        if ((arraylistValues != null) && (arraylistValues.size() > 0)) {
            ArrayList<V> arraylist = (ArrayList<V>) arraylistValues;
            return arraylist.get(arraylist.size() - 1);
        }
        return null;
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Set<K> keySet() {
        return this.map.keySet();
    }

    /**
     * Appends and never replaces, and returns the value just added rather than a previous value as
     * Map.put would.
     */
    public final V put(K key, V value) {
        Collection<V> vCollection = this.map.get(key);

        if (vCollection == null) {
            vCollection = new ArrayList<V>();
            this.map.put(key, vCollection);
        }

        vCollection.add(value);
        return value;
    }

    public final void putAll(Map<? extends K, ? extends V> paramMap) {
        // For a MultiValueMap source, whole value collections are merged per key, and the method
        // returns when this loop ends, so the single-value path below is skipped.
        if ((paramMap instanceof MultiValueMap)) {
            MultiValueMap<K, V> nc = (MultiValueMap<K, V>) paramMap;
            Iterator<? extends K> keys = paramMap.keySet().iterator();
            while (true) {
                if (!keys.hasNext())
                    return;
                K keyObj = keys.next();
                Collection<V> items = nc.getAll(keyObj);
                Collection<V> mapValues = this.map.get(keyObj);

                if (mapValues != null) {
                    mapValues.addAll(items);
                } else {
                    // Copies into a new ArrayList, so later changes to the source collection do
                    // not affect this map.
                    this.map.put((K) keyObj, new ArrayList<V>(items));
                }
            }
        }

        // For a plain Map, each key contributes its single value, appended through put.
        Iterator<? extends K> iter = paramMap.keySet().iterator();
        while (true) {
            if (!iter.hasNext()) {
                return;
            }

            K key = iter.next();
            put(key, paramMap.get(key));
        }
    }


    /**
     * Drops every value stored for the key and reports only the last one, or null for an absent
     * key or an empty list.
     */
    public final V remove(Object key) {
        Collection<V> items = this.map.remove(key);
        ArrayList<V> localArrayList;
        if ((items != null) && (items.size() > 0)) {
            localArrayList = (ArrayList<V>) items;
            return localArrayList.get(localArrayList.size() - 1);
        }
        return null;
    }

    /**
     * Counts distinct keys, not values: put("a", 1) then put("a", 2) gives size 1 but values() of
     * size 2.
     */
    public final int size() {
        return this.map.size();
    }

    /**
     * Returns a new flat list ordered by key insertion and then by the order values were added
     * under each key.
     */
    public final Collection<V> values() {
        Collection<V> vCollection = new ArrayList<V>();
        Iterator<Map.Entry<K, Collection<V>>> iter = this.map.entrySet().iterator();

        while (true) {
            if (!iter.hasNext())
                return vCollection;

            Map.Entry<K, Collection<V>> localEntry = iter.next();
            Iterator<V> items = localEntry.getValue().iterator();
            while (items.hasNext()) {
                V item = items.next();
                vCollection.add(item);
            }
        }
    }
}
