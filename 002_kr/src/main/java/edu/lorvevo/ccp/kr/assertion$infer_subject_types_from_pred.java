/*
 * Clojure function giving the subject types implied by an assertion's predicate, that is, that
 * predicate's rdfs:domain values in kb, a Sesame RepositoryConnection, collected by the static
 * objects helper into a persistent set.
 */
package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Util;

import org.openrdf.model.Resource;
import org.openrdf.model.URI;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryResult;

public final class assertion$infer_subject_types_from_pred extends AFunction
{
  public Object invoke(Object kb, Object assertion)
  {
    return objects(kb, RT.nth(assertion, 1), RDFS.DOMAIN);
  }
  
  // The set of objects of the kb's statements [subject pred ?o].
  public static Object objects(Object kb, Object subject, URI pred)
  {
    Object result = PersistentHashSet.EMPTY;
    try
    {
      // A null object matches any object, and true asks for inferred statements too; the finally
      // block closes the result even when reading it fails.
      RepositoryResult stmts = ((RepositoryConnection)kb).getStatements((Resource)subject, pred, null, true);
      try
      {
        while (stmts.hasNext())
          result = RT.conj((IPersistentCollection)result, ((org.openrdf.model.Statement)stmts.next()).getObject());
      }
      finally
      {
        stmts.close();
      }
    }
    catch (Exception e)
    {
      throw Util.sneakyThrow(e);
    }
    return result;
  }
}
