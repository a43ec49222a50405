package edu.lorvevo.ccp.kr.sesame.sparql.proxy$org.openrdf.rio.helpers;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.openrdf.model.Statement;
import org.openrdf.rio.RDFHandlerException;
import org.openrdf.rio.helpers.RDFHandlerBase;

// Proxy that dispatches each method to a Clojure fn from the mapping, falling back to the superclass.
public class RDFHandlerBaseClosure0 extends RDFHandlerBase implements IProxy {

    /**
     * Volatile so that a map set or replaced by one thread is seen by the others; each call reads
     * it once and uses that lookup.
     */
    private volatile IPersistentMap fnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        fnMap = m;
    }
    public void __updateClojureFnMappings(IPersistentMap m) {
        // Consing a map onto a persistent map merges its entries, so new fns replace those with
        // the same key and others stay. This needs a prior init, or fnMap is null.
        fnMap = (IPersistentMap)fnMap.cons(m);
    }
    public IPersistentMap __getClojureFnMappings() {
        return fnMap;
    }

    public Object clone() throws CloneNotSupportedException {
        // Keys are method-name strings; each fn gets this as its first argument. With no entry, or
        // before init, the superclass method runs.
        Object fn = RT.get(fnMap, "clone");
        if (fn != null)
            return ((IFn) fn).invoke(this);
        else
            return super.clone();
    }
    public int hashCode() {
        Object fn = RT.get(fnMap, "hashCode");
        // The fn must return a Number; its int value is used.
        if (fn != null)
            return ((Number) ((IFn) fn).invoke(this)).intValue();
        else
            return super.hashCode();
    }
    public String toString() {
        Object fn = RT.get(fnMap, "toString");
        if (fn != null)
            return (String) ((IFn) fn).invoke(this);
        else
            return super.toString();
    }
    public boolean equals(Object obj) {
        Object fn = RT.get(fnMap, "equals");
        // The fn must return a non-null Boolean, or the cast or unboxing throws.
        if (fn != null)
            return ((Boolean) ((IFn) fn).invoke(this, obj)).booleanValue();
        else
            return super.equals(obj);
    }
    public void	handleComment(String comment) throws RDFHandlerException {
        Object fn = RT.get(fnMap, "handleComment");
        // Return values of the void handlers are discarded.
        if (fn != null)
            ((IFn) fn).invoke(this, comment);
        else
            super.handleComment(comment);
    }
    public void	handleStatement(Statement st) throws RDFHandlerException {
        Object fn = RT.get(fnMap, "handleStatement");
        if (fn != null)
            ((IFn) fn).invoke(this, st);
        else
            super.handleStatement(st);
    }
    public void	handleNamespace(String prefix, String uri) throws RDFHandlerException {
        Object fn = RT.get(fnMap, "handleNamespace");
        if (fn != null)
            ((IFn) fn).invoke(this, prefix, uri);
        else
            super.handleNamespace(prefix, uri);
    }
    public void	endRDF() throws RDFHandlerException {
        Object fn = RT.get(fnMap, "endRDF");
        if (fn != null)
            ((IFn) fn).invoke(this);
        else
            super.endRDF();
    }
    public void	startRDF() throws RDFHandlerException {
        Object fn = RT.get(fnMap, "startRDF");
        if (fn != null)
            ((IFn) fn).invoke(this);
        else
            super.startRDF();
    }
}
