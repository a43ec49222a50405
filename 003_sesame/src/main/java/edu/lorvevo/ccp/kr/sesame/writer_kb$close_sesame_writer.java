package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

import java.io.OutputStream;

import org.openrdf.rio.RDFWriter;

public final class writer_kb$close_sesame_writer extends AFunction
{
  public static final Keyword const__0 = RT.keyword(null, "connection");
  public static final Keyword const__1 = RT.keyword(null, "target");
  
  /**
   * endRDF comes before flush so that anything the writer emits at the end reaches :target.
   * Checked exceptions are rethrown unwrapped. kb is returned.
   */
  public Object invoke(Object kb)
  {
    try
    {
      ((RDFWriter)RT.get(kb, const__0)).endRDF();
      ((OutputStream)RT.get(kb, const__1)).flush();
    }
    catch (Exception e)
    {
      throw Util.sneakyThrow(e);
    }
    return kb;
  }
}
