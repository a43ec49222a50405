package edu.lorvevo.ccp.kr.sesame.sparql.proxy$org.openrdf.query;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.util.List;

import org.openrdf.query.BindingSet;
import org.openrdf.query.TupleQueryResultHandlerBase;
import org.openrdf.query.TupleQueryResultHandlerException;

/**
 * Each overridable method looks up a function by its own method name in the map and calls it with
 * this as first argument; with no entry it falls back to the superclass.
 */
public class TupleQueryResultHandlerBaseClosure0 extends TupleQueryResultHandlerBase implements IProxy
{
  private volatile IPersistentMap __clojureFnMap;
  
  public void __initClojureFnMappings(IPersistentMap map) {
    this.__clojureFnMap = map;
  }
  
  public void __updateClojureFnMappings(IPersistentMap map) {
    // The merge keeps existing entries and lets those in map replace same-named ones.
    // __initClojureFnMappings must run first, since a null map here throws NullPointerException.
    this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(map);
  }
  
  public IPersistentMap __getClojureFnMappings() {
    return this.__clojureFnMap;
  }
  
  public Object clone() throws CloneNotSupportedException {
    Object fn = RT.get(this.__clojureFnMap, "clone");
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }
  
  public int hashCode() {
    Object fn = RT.get(this.__clojureFnMap, "hashCode");
    // The function must return a Number, or this throws ClassCastException.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }
  
  public String toString() {
    Object fn = RT.get(this.__clojureFnMap, "toString");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }
  
  public boolean equals(Object obj) {
    Object fn = RT.get(this.__clojureFnMap, "equals");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, obj)).booleanValue() : super.equals(obj);
  }
  
  public void endQueryResult() throws TupleQueryResultHandlerException {
    Object fn = RT.get(this.__clojureFnMap, "endQueryResult");
    if (fn != null) ((IFn)fn).invoke(this); else super.endQueryResult();
  }
  
  public void startQueryResult(List bindingnames) throws TupleQueryResultHandlerException {
    Object fn = RT.get(this.__clojureFnMap, "startQueryResult");
    if (fn != null) ((IFn)fn).invoke(this, bindingnames); else super.startQueryResult(bindingnames);
  }
  
  public void handleSolution(BindingSet bindingset) throws TupleQueryResultHandlerException {
    Object fn = RT.get(this.__clojureFnMap, "handleSolution");
    if (fn != null) ((IFn)fn).invoke(this, bindingset); else super.handleSolution(bindingset);
  }
}
