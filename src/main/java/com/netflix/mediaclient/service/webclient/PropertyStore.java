/*
 * Declares a URL-resolving property store with single and bulk property reads, header lookup,
 * removal by key, and a parameter map chosen by Layout.
 */
package com.netflix.mediaclient.service.webclient;

import java.util.Map;

public interface PropertyStore extends UrlResolver {
    public String getProperty(String key);

    public Map<String, String> getProperties();

    public String getHeader(String src);

    public Map<String, String> getParams(Layout layout);

    public void remove(String key);

    public static enum Layout {
        GRAPH("graph"), 
        HIERARCHICAL("hierarchical");
        /**
         * String form of each constant, such as "hierarchical" for HIERARCHICAL.
         */
        public final String value;
        private Layout(String val) {
           this.value = val; 
        }
        
    }

}
