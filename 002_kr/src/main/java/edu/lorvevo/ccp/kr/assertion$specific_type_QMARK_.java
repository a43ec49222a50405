/*
 * Clojure function answering whether child is a strictly more specific class than parent, by a
 * SPARQL ASK over one or more rdfs:subClassOf steps in kb.
 */
package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.Util;

import org.openrdf.model.Value;
import org.openrdf.query.BooleanQuery;
import org.openrdf.query.QueryLanguage;
import org.openrdf.repository.RepositoryConnection;

public final class assertion$specific_type_QMARK_ extends AFunction
{
  public static final String const__0 = "ASK { ?child <http://www.w3.org/2000/01/rdf-schema#subClassOf>+ ?parent }";
  
  public Object invoke(Object kb, Object child, Object parent)
  {
    // Equal classes give false without a query, since a class is not more specific than itself.
    if (Util.equiv(child, parent))
      return Boolean.FALSE;
    try
    {
      BooleanQuery query = ((RepositoryConnection)kb).prepareBooleanQuery(QueryLanguage.SPARQL, const__0);
      query.setBinding("child", (Value)child);
      query.setBinding("parent", (Value)parent);
      return query.evaluate() ? Boolean.TRUE : Boolean.FALSE;
    }
    catch (Exception e)
    {
      throw Util.sneakyThrow(e);
    }
  }
}
