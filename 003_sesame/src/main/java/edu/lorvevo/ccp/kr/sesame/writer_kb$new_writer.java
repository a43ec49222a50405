/*
 * Clojure function making a Sesame RDF writer that writes N-Triples to the given OutputStream.
 */
package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFunction;

import java.io.OutputStream;

import org.openrdf.rio.RDFFormat;
import org.openrdf.rio.Rio;

public final class writer_kb$new_writer extends AFunction
{
  public Object invoke(Object out_stream)
  {
    return Rio.createWriter(RDFFormat.NTRIPLES, (OutputStream)out_stream);
  }
}
