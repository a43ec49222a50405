/*
 * Clojure function reifying assertions: each [s p o] becomes four triples about a new blank node
 * b, stating that b is an rdf:Statement whose rdf:subject, rdf:predicate and rdf:object are s, p
 * and o, returned in input order.
 */
package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

import org.openrdf.model.BNode;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.repository.RepositoryConnection;

public final class assertion$reify_assertions extends AFunction
{
  public Object invoke(Object kb, Object assertions)
  {
    Object result = PersistentVector.EMPTY;
    for (ISeq seq = RT.seq(assertions); seq != null; seq = seq.next())
    {
      Object assertion = seq.first();
      // A fresh blank node per assertion keeps the reifications of two identical assertions apart.
      BNode b = ((RepositoryConnection)kb).getValueFactory().createBNode();
      result = RT.conj((IPersistentCollection)result, RT.vector(new Object[] { b, RDF.TYPE, RDF.STATEMENT }));
      result = RT.conj((IPersistentCollection)result, RT.vector(new Object[] { b, RDF.SUBJECT, RT.nth(assertion, 0) }));
      result = RT.conj((IPersistentCollection)result, RT.vector(new Object[] { b, RDF.PREDICATE, RT.nth(assertion, 1) }));
      result = RT.conj((IPersistentCollection)result, RT.vector(new Object[] { b, RDF.OBJECT, RT.nth(assertion, 2) }));
    }
    return result;
  }
}
