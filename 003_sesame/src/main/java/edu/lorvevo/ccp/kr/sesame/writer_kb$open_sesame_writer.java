package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

import org.openrdf.rio.RDFHandlerException;
import org.openrdf.rio.RDFWriter;

public final class writer_kb$open_sesame_writer extends AFunction
{
  public static final Keyword const__0 = RT.keyword(null, "connection");
  
  /**
   * Calls startRDF on :connection. Statements are written only after this call. kb is returned so
   * this can wrap new-sesame-writer-kb.
   */
  public Object invoke(Object kb)
  {
    try
    {
      ((RDFWriter)RT.get(kb, const__0)).startRDF();
    }
    catch (RDFHandlerException e)
    {
      throw Util.sneakyThrow(e);
    }
    return kb;
  }
}
