/*
 * Declares a URL-providing store keyed by string, with lookup, store and resolve operations and
 * bulk retrieval as a string map, optionally taking a ViewMode.
 */
package com.netflix.mediaclient.service.webclient;

import java.util.Map;

public interface ConfigStore extends UrlProvider {
    public String lookup(String model);
    public void store(String model);
    public String resolve(String src);
    public Map<String, String> getAll(ViewMode morph);
    public Map<String, String> getAll();

    public static enum ViewMode {
        GRAPH("graph"), 
        HIERARCHICAL("hierarchical");
        /**
         * Lowercase string form held by each constant; for example, GRAPH holds "graph".
         */
        public final String value;
        private ViewMode(String val) {
           this.value = val; 
        }
        
    }

}
