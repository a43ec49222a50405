package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import org.openrdf.model.Resource;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.impl.ValueFactoryImpl;
import org.openrdf.rio.RDFHandlerException;
import org.openrdf.rio.RDFWriter;

public final class writer_kb$sesame_write_statement extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "sesame-write-statement");
  public static final Keyword const__1 = RT.keyword(null, "connection");
  
  public Object invoke(Object kb, Object stmt)
  {
    // The two- and three-argument forms take a triple [s p o] and forward its parts, with the
    // optional context.
    return ((IFn)const__0.getRawRoot()).invoke(kb, RT.nth(stmt, 0), RT.nth(stmt, 1), RT.nth(stmt, 2));
  }
  
  public Object invoke(Object kb, Object stmt, Object context)
  {
    return ((IFn)const__0.getRawRoot()).invoke(kb, RT.nth(stmt, 0), RT.nth(stmt, 1), RT.nth(stmt, 2), context);
  }
  
  /**
   * s must be a Resource, p a URI, o a Value and context a Resource, or the cast throws
   * ClassCastException.
   */
  public Object invoke(Object kb, Object s, Object p, Object o)
  {
    return write(kb, ValueFactoryImpl.getInstance().createStatement((Resource)s, (URI)p, (Value)o));
  }
  
  public Object invoke(Object kb, Object s, Object p, Object o, Object context)
  {
    return write(kb, ValueFactoryImpl.getInstance().createStatement((Resource)s, (URI)p, (Value)o, (Resource)context));
  }
  
  /**
   * Checked Rio exceptions are rethrown unwrapped. The result is always null.
   */
  private static Object write(Object kb, org.openrdf.model.Statement st)
  {
    try
    {
      ((RDFWriter)RT.get(kb, const__1)).handleStatement(st);
    }
    catch (RDFHandlerException e)
    {
      throw Util.sneakyThrow(e);
    }
    return null;
  }
}
