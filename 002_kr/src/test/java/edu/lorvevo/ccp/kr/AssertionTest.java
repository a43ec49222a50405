package edu.lorvevo.ccp.kr;

import static org.junit.Assert.*;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openrdf.model.URI;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

public class AssertionTest {
    private RepositoryConnection kb;

    /**
     * Requires the namespace on every call. Once it is loaded, require does nothing more.
     */
    private static IFn fn(String name) {
        Clojure.var("clojure.core", "require").invoke(Clojure.read("edu.lorvevo.ccp.kr.assertion"));
        return Clojure.var("edu.lorvevo.ccp.kr.assertion", name);
    }

    private URI u(String name) {
        return kb.getValueFactory().createURI("http://ex/" + name);
    }

    private static Object set(Object... items) {
        return PersistentHashSet.create(items);
    }

    @Before
    public void fill() throws Exception {
        // The hierarchy is Dog under Mammal under Animal. owns has domain Person and range Animal,
        // four triples in all.
        SailRepository repo = new SailRepository(new MemoryStore());
        repo.initialize();
        kb = repo.getConnection();
        kb.add(u("Dog"), RDFS.SUBCLASSOF, u("Mammal"));
        kb.add(u("Mammal"), RDFS.SUBCLASSOF, u("Animal"));
        kb.add(u("owns"), RDFS.DOMAIN, u("Person"));
        kb.add(u("owns"), RDFS.RANGE, u("Animal"));
    }

    @After
    public void close() throws Exception {
        kb.close();
    }

    @Test
    public void hierarchy() {
        assertEquals(true, fn("specific-type?").invoke(kb, u("Dog"), u("Animal")));
        assertEquals(false, fn("specific-type?").invoke(kb, u("Animal"), u("Dog")));
        assertEquals(false, fn("specific-type?").invoke(kb, u("Dog"), u("Dog")));
        // The two-argument spec-of? reads *kb*. The binding is popped in finally so other tests
        // see none.
        Var.pushThreadBindings(RT.map(RT.var("edu.lorvevo.ccp.kr.kb", "*kb*"), kb));
        try {
            assertEquals(true, fn("spec-of?").invoke(u("Dog"), u("Mammal")));
            assertEquals(true, fn("spec-of?").invoke(u("Dog"), u("Dog")));
            assertEquals(false, fn("spec-of?").invoke(u("Mammal"), u("Dog")));
        } finally {
            Var.popThreadBindings();
        }
        assertEquals(set(u("Person")), fn("remove-parent-types").invoke(kb, u("Dog"), set(u("Mammal"), u("Person"))));
        Object parents = RT.vector(u("Person"));
        // No parent was removed, so the very argument object comes back.
        assertSame(parents, fn("remove-parent-types").invoke(kb, u("Dog"), parents));
        assertEquals(RT.vector(set(u("Animal")), set(u("Dog")), set(u("Person"))),
                fn("seperate-parent-child-neither").invoke(kb, u("Mammal"), RT.vector(u("Animal"), u("Dog"), u("Person"))));
        // The duplicate Dog and the ancestors Animal and Mammal collapse. Person is unrelated and
        // stays.
        assertEquals(set(u("Dog"), u("Person")),
                fn("most-specific-types").invoke(kb, RT.vector(u("Animal"), u("Dog"), u("Mammal"), u("Person"), u("Dog"))));
    }

    @Test
    public void inference() {
        Object assertions = RT.vector(RT.vector(u("rex"), RDF.TYPE, u("Dog")), RT.vector(u("bob"), u("owns"), u("rex")));
        // As object of owns, rex would also get Animal, but Dog is more specific.
        assertEquals(set(u("Dog")), fn("infer-types").invoke(kb, u("rex"), assertions));
        // tom is neither subject nor object, so the result is the empty set.
        assertEquals(set(), fn("infer-sym-type").invoke(kb, u("tom"), RT.vector(u("bob"), u("owns"), u("rex"))));
        Var.pushThreadBindings(RT.map(RT.var("edu.lorvevo.ccp.kr.kb", "*kb*"), kb));
        try {
            // bob is only a subject of owns, so the type comes from its domain.
            assertEquals(set(u("Person")), fn("infer-types").invoke(u("bob"), assertions));
        } finally {
            Var.popThreadBindings();
        }
    }

    @Test
    public void clustering() {
        // bridge shares 2 with a and 3 with b, joining them into one cluster. c shares nothing and
        // stays alone.
        Object a = RT.vector(1, "p", 2), b = RT.vector(3, "p", 4), bridge = RT.vector(2, "p", 3), c = RT.vector(5, "p", 6);
        List<?> clusters = (List<?>)fn("cluster-assertions").invoke(RT.vector(a, b, bridge, c));
        assertEquals(2, clusters.size());
        Map<?, ?> merged = (Map<?, ?>)clusters.get(0);
        assertEquals(set(1, 2, 3, 4), merged.get(Clojure.read(":keys")));
        // The merged cluster keeps its assertions in input order.
        assertEquals(RT.vector(a, b, bridge), merged.get(Clojure.read(":assertions")));
        assertEquals(true, fn("disjoint-assertions?").invoke(RT.vector(a, b, c)));
        assertEquals(false, fn("disjoint-assertions?").invoke(RT.vector(a, b, bridge)));
    }

    @Test
    public void reification() throws Exception {
        List<?> triples = (List<?>)fn("reify-assertions").invoke(kb,
                RT.vector(RT.vector(u("rex"), RDF.TYPE, u("Dog")), RT.vector(u("bob"), u("owns"), u("rex"))));
        // Each of the two assertions is followed by four reification triples. The second set uses
        // its own statement node b.
        assertEquals(8, triples.size());
        Object b = ((List<?>)triples.get(4)).get(0);
        assertNotEquals(((List<?>)triples.get(0)).get(0), b);
        assertEquals(RT.vector(b, RDF.TYPE, RDF.STATEMENT), triples.get(4));
        assertEquals(RT.vector(b, RDF.SUBJECT, u("bob")), triples.get(5));
        assertEquals(RT.vector(b, RDF.PREDICATE, u("owns")), triples.get(6));
        assertEquals(RT.vector(b, RDF.OBJECT, u("rex")), triples.get(7));
        // The kb still holds only the four setup triples, so the reified triples are returned but
        // not stored.
        assertEquals(4, kb.size());
    }
}
