package edu.lorvevo.ccp.kr;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Loads the edu.lorvevo.ccp.kr.assertion namespace when the class initializes: __init0 fills the
 * constants, then load binds each var under namespace and loader bindings pushed by the static
 * block.
 */
public class assertion__init {
    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
        // The cast is erased, so the original throwable propagates unchanged, checked ones
        // included, without being declared. The RuntimeException return type only lets callers
        // write "throw rethrow(t)" so the compiler sees the branch end.
        throw (T) cause;
    }
    
    /**
     * Reads the constants set by __init0, so it must only run after __init0 and inside the
     * bindings pushed by the static block.
     */
    public static void load() {
        ((IFn)const__0.getRawRoot()).invoke(const__1);
        // Runs the loading step before any var below is bound.
        new assertion$loading__4784__auto__().invoke();
        
        final Var specificTypeVar = const__2;
        // Metadata goes on before the root is bound, so the var never holds a value without its
        // arglists, line and file entries.
        specificTypeVar.setMeta((IPersistentMap)const__8);
        specificTypeVar.bindRoot(new assertion$specific_type_QMARK_());
        
        final Var memSpecificTypeVar = const__9;
        // This metadata map has no arglists entry, only line and file.
        memSpecificTypeVar.setMeta((IPersistentMap)const__11);
        // Memoizes the value already bound to specific-type?, so this must stay after that
        // binding. Rebinding specific-type? later does not change what this var calls.
        memSpecificTypeVar.bindRoot(((IFn)const__12.getRawRoot()).invoke(const__2.getRawRoot()));
        
        final Var specOfVar = const__13;
        specOfVar.setMeta((IPersistentMap)const__16);
        specOfVar.bindRoot(new assertion$spec_of_QMARK_());
        
        final Var removeParentTypesVar = const__17;
        removeParentTypesVar.setMeta((IPersistentMap)const__20);
        removeParentTypesVar.bindRoot(new assertion$remove_parent_types());
        
        final Var separateParentChildNeitherVar = const__21;
        separateParentChildNeitherVar.setMeta((IPersistentMap)const__24);
        separateParentChildNeitherVar.bindRoot(new assertion$seperate_parent_child_neither());
        
        final Var mostSpecificTypesVar = const__25;
        mostSpecificTypesVar.setMeta((IPersistentMap)const__28);
        mostSpecificTypesVar.bindRoot(new assertion$most_specific_types());
        
        final Var inferSubjectTypesFromPredVar = const__29;
        inferSubjectTypesFromPredVar.setMeta((IPersistentMap)const__32);
        inferSubjectTypesFromPredVar.bindRoot(new assertion$infer_subject_types_from_pred());
        
        final Var inferSubjectTypesFromObjVar = const__33;
        inferSubjectTypesFromObjVar.setMeta((IPersistentMap)const__36);
        inferSubjectTypesFromObjVar.bindRoot(new assertion$infer_subject_types_from_obj());
        
        final Var inferSymTypeVar = const__37;
        inferSymTypeVar.setMeta((IPersistentMap)const__40);
        inferSymTypeVar.bindRoot(new assertion$infer_sym_type());
        
        final Var inferTypesVar = const__41;
        inferTypesVar.setMeta((IPersistentMap)const__44);
        inferTypesVar.bindRoot(new assertion$infer_types());
        
        final Var assertionKeysVar = const__45;
        assertionKeysVar.setMeta((IPersistentMap)const__48);
        assertionKeysVar.bindRoot(new assertion$assertion_keys());
        
        final Var matchingClustersVar = const__49;
        matchingClustersVar.setMeta((IPersistentMap)const__52);
        matchingClustersVar.bindRoot(new assertion$matching_clusters());
        
        final Var clusterAssertionsVar = const__53;
        clusterAssertionsVar.setMeta((IPersistentMap)const__56);
        clusterAssertionsVar.bindRoot(new assertion$cluster_assertions());
        
        final Var disjointAssertionsVar = const__57;
        disjointAssertionsVar.setMeta((IPersistentMap)const__60);
        disjointAssertionsVar.bindRoot(new assertion$disjoint_assertions_QMARK_());
        
        final Var reifyAssertionsVar = const__61;
        reifyAssertionsVar.setMeta((IPersistentMap)const__64);
        reifyAssertionsVar.bindRoot(new assertion$reify_assertions());
    }
    
    /**
     * Builds every constant read by load. Each var is interned here by namespace and name before
     * any root is bound.
     */
    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        const__1 = Symbol.intern(null, "edu.lorvevo.ccp.kr.assertion");
        const__2 = RT.var("edu.lorvevo.ccp.kr.assertion", "specific-type?");
        const__3 = RT.keyword(null, "file");
        const__4 = RT.keyword(null, "line");
        // Source line of the definition. The same number is repeated inside the metadata map that
        // follows.
        const__5 = 27;
        const__6 = RT.keyword(null, "arglists");
        // One arity taking kb, child and parent.
        const__7 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parent") }) }));
        const__8 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parent") }) })), RT.keyword(null, "line"), 27, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__9 = RT.var("edu.lorvevo.ccp.kr.assertion", "mem-specific-type?");
        const__10 = 30;
        const__11 = (AFn)RT.map(new Object[] { RT.keyword(null, "line"), 30, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__12 = RT.var("clojure.core", "memoize");
        const__13 = RT.var("edu.lorvevo.ccp.kr.assertion", "spec-of?");
        const__14 = 32;
        // Two arities, one without kb and one with kb, child and parent.
        const__15 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "child"), Symbol.intern(null, "parent") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parent") }) }));
        const__16 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "child"), Symbol.intern(null, "parent") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parent") }) })), RT.keyword(null, "line"), 32, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__17 = RT.var("edu.lorvevo.ccp.kr.assertion", "remove-parent-types");
        const__18 = 40;
        // The five-argument arity adds return-set and altered to the three-argument form.
        const__19 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parents") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parents"), Symbol.intern(null, "return-set"), Symbol.intern(null, "altered") }) }));
        const__20 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parents") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "child"), Symbol.intern(null, "parents"), Symbol.intern(null, "return-set"), Symbol.intern(null, "altered") }) })), RT.keyword(null, "line"), 40, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__21 = RT.var("edu.lorvevo.ccp.kr.assertion", "seperate-parent-child-neither");
        const__22 = 53;
        // The six-argument arity adds parent, child and neither to the three-argument form.
        const__23 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "type"), Symbol.intern(null, "types") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "type"), Symbol.intern(null, "types"), Symbol.intern(null, "parent"), Symbol.intern(null, "child"), Symbol.intern(null, "neither") }) }));
        const__24 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "type"), Symbol.intern(null, "types") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "type"), Symbol.intern(null, "types"), Symbol.intern(null, "parent"), Symbol.intern(null, "child"), Symbol.intern(null, "neither") }) })), RT.keyword(null, "line"), 53, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__25 = RT.var("edu.lorvevo.ccp.kr.assertion", "most-specific-types");
        const__26 = 69;
        const__27 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "types") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "types"), Symbol.intern(null, "return-types") }) }));
        const__28 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "types") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "types"), Symbol.intern(null, "return-types") }) })), RT.keyword(null, "line"), 69, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__29 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-subject-types-from-pred");
        const__30 = 85;
        // The second argument is a three-element vector destructured as s, p and o.
        const__31 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), RT.vector(new Object[] { Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o") }) }) }));
        const__32 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), RT.vector(new Object[] { Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o") }) }) })), RT.keyword(null, "line"), 85, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__33 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-subject-types-from-obj");
        const__34 = 88;
        const__35 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), RT.vector(new Object[] { Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o") }) }) }));
        const__36 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), RT.vector(new Object[] { Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o") }) }) })), RT.keyword(null, "line"), 88, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__37 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-sym-type");
        const__38 = 93;
        const__39 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "sym"), Symbol.intern(null, "assertion") }) }));
        const__40 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "sym"), Symbol.intern(null, "assertion") }) })), RT.keyword(null, "line"), 93, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__41 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-types");
        const__42 = 103;
        // Two arities, one without kb and one with kb, sym and assertions.
        const__43 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "sym"), Symbol.intern(null, "assertions") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "sym"), Symbol.intern(null, "assertions") }) }));
        const__44 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "sym"), Symbol.intern(null, "assertions") }), RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "sym"), Symbol.intern(null, "assertions") }) })), RT.keyword(null, "line"), 103, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__45 = RT.var("edu.lorvevo.ccp.kr.assertion", "assertion-keys");
        const__46 = 114;
        // Takes one argument, a vector destructured as sub, pred and obj and also kept whole as
        // assertion.
        const__47 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "sub"), Symbol.intern(null, "pred"), Symbol.intern(null, "obj"), RT.keyword(null, "as"), Symbol.intern(null, "assertion") }) }) }));
        const__48 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "sub"), Symbol.intern(null, "pred"), Symbol.intern(null, "obj"), RT.keyword(null, "as"), Symbol.intern(null, "assertion") }) }) })), RT.keyword(null, "line"), 114, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__49 = RT.var("edu.lorvevo.ccp.kr.assertion", "matching-clusters");
        const__50 = 119;
        const__51 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "clusters"), Symbol.intern(null, "keys") }) }));
        const__52 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "clusters"), Symbol.intern(null, "keys") }) })), RT.keyword(null, "line"), 119, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__53 = RT.var("edu.lorvevo.ccp.kr.assertion", "cluster-assertions");
        const__54 = 130;
        const__55 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "assertions") }) }));
        const__56 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "assertions") }) })), RT.keyword(null, "line"), 130, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__57 = RT.var("edu.lorvevo.ccp.kr.assertion", "disjoint-assertions?");
        const__58 = 140;
        const__59 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "assertions") }) }));
        const__60 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "assertions") }) })), RT.keyword(null, "line"), 140, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
        const__61 = RT.var("edu.lorvevo.ccp.kr.assertion", "reify-assertions");
        const__62 = 148;
        const__63 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "assertions") }) }));
        const__64 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "assertions") }) })), RT.keyword(null, "line"), 148, RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/assertion.clj" });
    }
    
    static {
        try {
            __init0();
            // Pushes thread bindings for the namespace and class loader before load runs. This
            // class's own loader is used so the function classes created in load resolve alongside
            // it.
            clojure.lang.Compiler.pushNSandLoader(Class.forName("edu.lorvevo.ccp.kr.assertion__init").getClassLoader());
            try {
                load();
            }
            finally {
                // Pops the bindings pushed above even when load throws, so the loading thread is
                // not left with them.
                Var.popThreadBindings();
            }
        }
        catch (Throwable t) {
            // The JVM wraps any non-Error throwable from a static initializer in
            // ExceptionInInitializerError. Later use of the class then fails with
            // NoClassDefFoundError.
            throw rethrow(t);
        }
    }
    
    /**
     * Public static constants, each written once by __init0 during class initialization and then
     * read by load.
     */
    public static Var const__0;
    /**
     * Holds the namespace symbol. It is typed AFn, and Symbol is a subtype of AFn.
     */
    public static AFn const__1;
    public static Var const__2;
    public static Keyword const__3;
    public static Keyword const__4;
    public static Object const__5;
    public static Keyword const__6;
    public static Object const__7;
    public static AFn const__8;
    public static Var const__9;
    public static Object const__10;
    public static AFn const__11;
    public static Var const__12;
    public static Var const__13;
    public static Object const__14;
    public static Object const__15;
    public static AFn const__16;
    public static Var const__17;
    public static Object const__18;
    public static Object const__19;
    public static AFn const__20;
    public static Var const__21;
    public static Object const__22;
    public static Object const__23;
    public static AFn const__24;
    public static Var const__25;
    public static Object const__26;
    public static Object const__27;
    public static AFn const__28;
    public static Var const__29;
    public static Object const__30;
    public static Object const__31;
    public static AFn const__32;
    public static Var const__33;
    public static Object const__34;
    public static Object const__35;
    public static AFn const__36;
    public static Var const__37;
    public static Object const__38;
    public static Object const__39;
    public static AFn const__40;
    public static Var const__41;
    public static Object const__42;
    public static Object const__43;
    public static AFn const__44;
    public static Var const__45;
    public static Object const__46;
    public static Object const__47;
    public static AFn const__48;
    public static Var const__49;
    public static Object const__50;
    public static Object const__51;
    public static AFn const__52;
    public static Var const__53;
    public static Object const__54;
    public static Object const__55;
    public static AFn const__56;
    public static Var const__57;
    public static Object const__58;
    public static Object const__59;
    public static AFn const__60;
    public static Var const__61;
    public static Object const__62;
    public static Object const__63;
    public static AFn const__64;
}
