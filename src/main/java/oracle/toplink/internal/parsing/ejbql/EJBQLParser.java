/*
 * Recursive-descent parser that turns a token stream for an EJB QL query into a syntax tree.
 * document() drives the select clause, the from clause and an optional where clause, and each
 * grammar rule is a method that looks at up to two tokens ahead with LA and LT, consumes tokens
 * with match, and builds its part of the tree in a local ASTPair. Every rule clears the shared
 * returnAST field on entry and sets it on exit, so a caller must read returnAST right after each
 * sub-rule call, before any other rule runs, and hand it to addASTChild. At fixed points the rules
 * call matchedX and finishedX hooks inherited from EJBQLParserBase, so the base class hears about
 * each clause, operator and literal in the order it is read. On a RecognitionException a rule
 * reports it, discards at least one token, skips ahead to a token in its own BitSet follow set and
 * returns a null tree, so parsing can go on after an error.
 */
package oracle.toplink.internal.parsing.ejbql;

import antlr.ASTPair;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

/**
 * Token types are tested as integer literals, each marked with its spelling in a trailing comment,
 * and _tokenNames maps each integer to a printable name; for example 35 is TEXTCHAR and 46 is
 * EQUALS.
 */
public class EJBQLParser extends EJBQLParserBase
    implements EJBQLTokenTypes

{
    /**
     * Stores _tokenNames in the inherited tokenNames field so error reports can print token types
     * by name; every constructor does this, either directly or through this(...). The int argument
     * is the lookahead depth handed to the superclass.
     */
    protected EJBQLParser(TokenBuffer tokenbuffer, int i)
    {
        super(tokenbuffer, i);
        tokenNames = _tokenNames;
    }

    /**
     * Defaults to two tokens of lookahead, which the grammar needs: comparisonRemainder,
     * singleValuedNavigation and arithmeticFactor all read LA(2) to choose between alternatives
     * that begin with the same token.
     */
    public EJBQLParser(TokenBuffer tokenbuffer)
    {
        this(tokenbuffer, 2);
    }

    /**
     * Counterpart of the buffer constructor for a token stream source, with the caller choosing
     * the lookahead depth.
     */
    protected EJBQLParser(TokenStream tokenstream, int i)
    {
        super(tokenstream, i);
        tokenNames = _tokenNames;
    }

    /**
     * Public entry for a token stream, fixing lookahead at 2 like the other public constructors.
     */
    public EJBQLParser(TokenStream tokenstream)
    {
        this(tokenstream, 2);
    }

    /**
     * Builds a parser over input state that can be shared with another parser, so both read from
     * the same token position; lookahead is fixed at 2, and the names table is set here because
     * there is no this(...) call to set it.
     */
    public EJBQLParser(ParserSharedInputState parsersharedinputstate)
    {
        super(parsersharedinputstate, 2);
        tokenNames = _tokenNames;
    }

    /**
     * Top rule: select clause, from clause, then a where clause or end of input, with any other
     * token after the from list raising NoViableAltException. finishedFrom() runs between the from
     * clause and the where check, so the base class has seen the whole from list before any
     * condition is parsed, and finished() runs last. The clause trees are chained in one ASTPair;
     * if an error reaches this rule, returnAST is null and tokens are skipped up to _tokenSet_0.
     */
    public final void document()
        throws RecognitionException, TokenStreamException
    {
        // Reset first so that a failure before the end leaves callers with null rather than a tree
        // left over from a previous rule.
        returnAST = null;
        // The pair collects this rule's children; with no root operator, the first tree added
        // becomes the root and later ones are chained after it as siblings, in source order.
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            selectClause();
            // Read returnAST at once: the next rule call overwrites it. addASTChild ignores a null
            // subtree, so a sub-rule that recovered from an error adds nothing.
            astFactory.addASTChild(astpair, returnAST);
            fromClause();
            astFactory.addASTChild(astpair, returnAST);
            finishedFrom();
            // One token decides: where opens the optional clause and EOF ends the query. EOF is
            // only inspected here, not matched.
            switch (LA(1))
            {
            case 6: // "where"
                whereClause();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 1: // EOF
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            // Runs only on the success path; an exception thrown earlier in the try block skips
            // it.
            finished();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            // Recovery: report, drop the offending token so that progress is made even when that
            // token is already in the follow set, then skip to a token of _tokenSet_0. The same
            // three steps close every rule below, each with its own set.
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        // ast is still null when the exception was caught, so a failed rule hands its caller no
        // tree.
        returnAST = ast;
    }

    /**
     * Parses select, an optional distinct, then the selected item. Each keyword node is created
     * from LT(1) before match checks it, so when the token is wrong the node is already in the
     * pair, but ast is never set and null is returned. matchedDistinct fires only after distinct
     * has been consumed. object and TEXTCHAR are accepted without consuming anything because they
     * start selectVariableDeclaration; any other token is rejected before that rule is reached.
     */
    public final void selectClause()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(4); // "select"
            switch (LA(1))
            {
            case 31: // "distinct"
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(31); // "distinct"
                matchedDistinct();
                break;

            case 30: // "object"
            case 35: // TEXTCHAR
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            selectVariableDeclaration();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            // Recovers to _tokenSet_1, the same set selectVariableDeclaration uses, so a failure
            // in either resumes at the same place.
            consumeUntil(_tokenSet_1);
        }
        returnAST = ast;
    }

    /**
     * Parses from followed by one or more identification variable declarations separated by
     * commas, appending each comma node and each declaration tree in order. Example: from Employee
     * e, in(e.projects) p adds the from node, the range declaration, a comma node and the
     * collection member declaration. The loop stops at the first token that is not a comma and
     * leaves it for document to test against where or EOF.
     */
    public final void fromClause()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            from();
            astFactory.addASTChild(astpair, returnAST);
            identificationVariableDeclaration();
            astFactory.addASTChild(astpair, returnAST);
            do
            {
                // A trailing comma is not allowed: once the comma is matched,
                // identificationVariableDeclaration must succeed or raise an error.
                if (LA(1) != 32) // ','
                    break;
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(32); // ','
                identificationVariableDeclaration();
                astFactory.addASTChild(astpair, returnAST);
            } while (true);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_2);
        }
        returnAST = ast;
    }

    /**
     * Parses where and then one conditional expression. matchedWhere runs after the keyword is
     * consumed and before any condition token is read, so the base class learns the where clause
     * has started before conditionalExpression fires its own hooks.
     */
    public final void whereClause()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(6); // "where"
            matchedWhere();
            conditionalExpression();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * Chooses by the first token alone between object(identifier) and a dotted path. The object
     * form adds four items in order: the object node, the left bracket, the identifier tree and
     * the right bracket. A bare path must contain at least one dot, because singleValuedNavigation
     * requires one, so a lone variable name can only be selected in the object form.
     */
    public final void selectVariableDeclaration()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 30: // "object"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(30); // "object"
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(33); // '('
                identifier();
                astFactory.addASTChild(astpair, returnAST);
                AST ast3 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast3);
                match(34); // ')'
                ast = astpair.root;
                break;

            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_1);
        }
        returnAST = ast;
    }

    /**
     * Matches only the from keyword and then calls matchedFrom; it is separate from fromClause, so
     * the hook fires before the first declaration is read.
     */
    public final void from()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(5); // "from"
            matchedFrom();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_3);
        }
        returnAST = ast;
    }

    /**
     * LA(1) picks the declaration form: in opens a collection member declaration and TEXTCHAR
     * opens a range variable declaration. This rule and both alternatives recover to _tokenSet_4,
     * so a bad declaration resumes at the same token whichever part failed.
     */
    public final void identificationVariableDeclaration()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 24: // "in"
                collectionMemberDeclaration();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 35: // TEXTCHAR
                rangeVariableDeclaration();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_4);
        }
        returnAST = ast;
    }

    /**
     * Wraps baseIdentifier and then calls matchedIdentifier. It serves the object argument and
     * every path step after the first; the first step goes through leftMostIdentifier instead.
     */
    public final void identifier()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            baseIdentifier();
            astFactory.addASTChild(astpair, returnAST);
            matchedIdentifier();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_5);
        }
        returnAST = ast;
    }

    /**
     * Thin wrapper around singleValuedNavigation. Both recover to _tokenSet_6, so a path that
     * fails inside the navigation and one that fails here resume at the same token. If the inner
     * rule recovered, the pair stays empty and null is returned.
     */
    public final void singleValuedPathExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            singleValuedNavigation();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_6);
        }
        returnAST = ast;
    }

    /**
     * Parses in ( path ) [as] name, for example in(e.projects) as p. The optional as is decided by
     * one token: as is consumed, TEXTCHAR means it was left out, and anything else is an error.
     * Once the name is read, matchedCollectionMemberIdentifier and then finishedInClauseInFrom run
     * in that order.
     */
    public final void collectionMemberDeclaration()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(24); // "in"
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(33); // '('
            // The collection must be a dotted path; a bare variable fails because
            // singleValuedNavigation requires a dot.
            singleValuedNavigation();
            astFactory.addASTChild(astpair, returnAST);
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(34); // ')'
            switch (LA(1))
            {
            case 27: // "as"
                AST ast4 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast4);
                match(27); // "as"
                break;

            case 35: // TEXTCHAR
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            baseIdentifier();
            astFactory.addASTChild(astpair, returnAST);
            matchedCollectionMemberIdentifier();
            finishedInClauseInFrom();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_4);
        }
        returnAST = ast;
    }

    /**
     * Parses schemaName [as] variable, for example Employee as e or Employee e. The schema name
     * and the variable are both TEXTCHAR tokens, so after the name LA(1) must be as or TEXTCHAR,
     * and any other token raises NoViableAltException.
     */
    public final void rangeVariableDeclaration()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            abstractSchemaName();
            astFactory.addASTChild(astpair, returnAST);
            switch (LA(1))
            {
            case 27: // "as"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(27); // "as"
                break;

            case 35: // TEXTCHAR
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            abstractSchemaIdentifier();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_4);
        }
        returnAST = ast;
    }

    /**
     * Parses a dotted path of at least two names. The loop runs while LA(1) is TEXTCHAR and LA(2)
     * is a dot, which marks an inner step, and the final identifier call takes the last name.
     * Trace for e.address.city: leftMostIdentifier adds e and dot adds a dot; the loop sees
     * address followed by a dot and adds both; at city LA(2) is not a dot, so the loop stops and
     * identifier adds city.
     */
    public final void singleValuedNavigation()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            leftMostIdentifier();
            astFactory.addASTChild(astpair, returnAST);
            dot();
            astFactory.addASTChild(astpair, returnAST);
            // The update clause adds the dot's tree, so each pass appends a name and then its dot.
            // Without LA(2) the loop could not tell an inner step from the last name.
            for (; LA(1) == 35 && LA(2) == 36; astFactory.addASTChild(astpair, returnAST))
            {
                identifier();
                astFactory.addASTChild(astpair, returnAST);
                dot();
            }

            identifier();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_6);
        }
        returnAST = ast;
    }

    /**
     * Matches a single TEXTCHAR as a leaf node. identifier, leftMostIdentifier,
     * abstractSchemaIdentifier and collectionMemberDeclaration all call it and then call their own
     * hook.
     */
    public final void baseIdentifier()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(35); // TEXTCHAR
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_7);
        }
        returnAST = ast;
    }

    /**
     * Matches the TEXTCHAR that names the schema in a range declaration directly, not through
     * baseIdentifier, and calls matchedAbstractSchemaName once it is consumed.
     */
    public final void abstractSchemaName()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(35); // TEXTCHAR
            matchedAbstractSchemaName();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_8);
        }
        returnAST = ast;
    }

    /**
     * The variable bound by a range declaration. baseIdentifier catches its own errors, so
     * matchedAbstractSchemaIdentifier still runs after baseIdentifier has recovered, with nothing
     * added to the pair.
     */
    public final void abstractSchemaIdentifier()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            baseIdentifier();
            astFactory.addASTChild(astpair, returnAST);
            matchedAbstractSchemaIdentifier();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_4);
        }
        returnAST = ast;
    }

    /**
     * First name of a dotted path. It differs from identifier only in calling
     * matchedLeftMostIdentifier instead of matchedIdentifier, and in recovering to _tokenSet_9.
     */
    public final void leftMostIdentifier()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            baseIdentifier();
            astFactory.addASTChild(astpair, returnAST);
            matchedLeftMostIdentifier();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_9);
        }
        returnAST = ast;
    }

    /**
     * Matches one dot and calls matchedDot. makeASTRoot is applied to a fresh, empty pair, so the
     * returned tree is only the dot node; the caller attaches it as an ordinary child, and the
     * nodes around it do not become its children.
     */
    public final void dot()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.makeASTRoot(astpair, ast1);
            match(36); // '.'
            matchedDot();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_10);
        }
        returnAST = ast;
    }

    /**
     * Parses terms separated by or. and is handled one level down in conditionalTerm, so in a or b
     * and c the second conditionalTerm call consumes both b and c before this loop checks for
     * another or. Each or adds its keyword node between the term trees, with matchedOr before the
     * right term and finishedOr after it.
     */
    public final void conditionalExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            conditionalTerm();
            astFactory.addASTChild(astpair, returnAST);
            do
            {
                // The loop ends at the first token that is not or, which is left for the caller.
                if (LA(1) != 7) // "or"
                    break;
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(7); // "or"
                matchedOr();
                conditionalTerm();
                astFactory.addASTChild(astpair, returnAST);
                finishedOr();
            } while (true);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_11);
        }
        returnAST = ast;
    }

    /**
     * Parses factors separated by and. conditionalTermFound runs before the first factor, so it
     * fires once per term even when the term has no and. matchedAnd fires after each and keyword
     * and finishedAnd after the factor on its right.
     */
    public final void conditionalTerm()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            conditionalTermFound();
            conditionalFactor();
            astFactory.addASTChild(astpair, returnAST);
            do
            {
                // An and that belongs to between x and y never reaches this test, because
                // betweenRemainder matches it inside the comparison.
                if (LA(1) != 8) // "and"
                    break;
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(8); // "and"
                matchedAnd();
                conditionalFactor();
                astFactory.addASTChild(astpair, returnAST);
                finishedAnd();
            } while (true);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_12);
        }
        returnAST = ast;
    }

    /**
     * Delegates to conditionalTest and adds only its own recovery point, _tokenSet_13, which
     * conditionalTest shares.
     */
    public final void conditionalFactor()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            conditionalTest();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_13);
        }
        returnAST = ast;
    }

    /**
     * Parses a primary, optionally followed by is [not] unknown. After the primary, EOF, or, and
     * and a right bracket end the test with no suffix, is starts the suffix, and any other token
     * is an error. Listing default first does not change which case is chosen.
     */
    public final void conditionalTest()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            conditionalPrimary();
            astFactory.addASTChild(astpair, returnAST);
            switch (LA(1))
            {
            default:
                throw new NoViableAltException(LT(1), getFilename());

            case 1: // EOF
            case 7: // "or"
            case 8: // "and"
            case 34: // ')'
                break;

            case 18: // "is"
                isExpression();
                astFactory.addASTChild(astpair, returnAST);
                // The token after is must be not or unknown; in both cases unknown is then
                // matched, so is not with nothing after it fails at the match.
                switch (LA(1))
                {
                case 21: // "not"
                    AST ast1 = astFactory.create(LT(1));
                    astFactory.addASTChild(astpair, ast1);
                    match(21); // "not"
                    break;

                case 19: // "unknown"
                    break;

                default:
                    throw new NoViableAltException(LT(1), getFilename());
                }
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(19); // "unknown"
                break;
            }
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_13);
        }
        returnAST = ast;
    }

    /**
     * Either a simple comparison, chosen when LA(1) can begin a comparison operand, or a bracketed
     * conditional expression. The bracket branch recurses into conditionalExpression, so nesting
     * depth is bounded by the Java call stack. matchedLeftRoundBracket and
     * matchedRightRoundBracket run around the inner expression.
     */
    public final void conditionalPrimary()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 9: // "true"
            case 10: // "false"
            case 12: // "concat"
            case 13: // "substring"
            case 14: // "length"
            case 15: // "locate"
            case 16: // "abs"
            case 17: // "sqrt"
            case 35: // TEXTCHAR
            case 37: // NUM_INT
            case 38: // NUM_FLOAT
            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
            case 41: // QUESTIONMARK
                simpleConditionalExpression();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 33: // '('
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(33); // '('
                matchedLeftRoundBracket();
                conditionalExpression();
                astFactory.addASTChild(astpair, returnAST);
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(34); // ')'
                matchedRightRoundBracket();
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Matches is alone and calls matchedIs. In this class only the is [not] unknown suffix in
     * conditionalTest calls it; is null and is empty go through isNot.
     */
    public final void isExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(18); // "is"
            matchedIs();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_15);
        }
        returnAST = ast;
    }

    /**
     * A left operand followed by the operator and right side, which comparisonRemainder parses
     * together. Each alternative of comparisonRemainder calls a finished hook after its right
     * side, so the base class is told once the whole comparison has been read.
     */
    public final void simpleConditionalExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            comparisonLeftOperand();
            astFactory.addASTChild(astpair, returnAST);
            comparisonRemainder();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * LA(1) picks the operand kind: a path, a string function, a numeric function, a string,
     * numeric or boolean literal, or an input parameter. Any of these may appear on the left
     * whatever operator follows; this method does not check whether the operand suits the
     * operator.
     */
    public final void comparisonLeftOperand()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 12: // "concat"
            case 13: // "substring"
                functionsReturningStrings();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 14: // "length"
            case 15: // "locate"
            case 16: // "abs"
            case 17: // "sqrt"
                functionsReturningNumerics();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 37: // NUM_INT
            case 38: // NUM_FLOAT
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 9: // "true"
            case 10: // "false"
                literalBoolean();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 41: // QUESTIONMARK
                inputParameter();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_16);
        }
        returnAST = ast;
    }

    /**
     * Operators with a unique first token are switched on directly: greater and less comparisons
     * go to numericOtherRemainder, not-equal to notEqualsRemainder, equals to equalsRemainder and
     * is to isNotRemainder. not can open between, like, in and member, so the default branch also
     * reads LA(2).
     */
    public final void comparisonRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 47: // GREATER_THAN
            case 48: // GREATER_THAN_EQUAL_TO
            case 49: // LESS_THAN
            case 50: // LESS_THAN_EQUAL_TO
                numericOtherRemainder();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 51: // NOT_EQUAL_TO
                notEqualsRemainder();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 46: // EQUALS
                equalsRemainder();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 18: // "is"
                isNotRemainder();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                // Tests run in this order and the first match wins. Example: for not between 1 and
                // 5, LA(1) is not and LA(2) is between, so the first test passes; for between 1
                // and 5, LA(2) is NUM_INT.
                if ((LA(1) == 11 || LA(1) == 21) && (LA(2) == 11 || LA(2) == 37 || LA(2) == 38))
                {
                    betweenRemainder();
                    astFactory.addASTChild(astpair, returnAST);
                    ast = astpair.root;
                } else
                if ((LA(1) == 20 || LA(1) == 21) && _tokenSet_17.member(LA(2)))
                {
                    likeRemainder();
                    astFactory.addASTChild(astpair, returnAST);
                    ast = astpair.root;
                } else
                if ((LA(1) == 21 || LA(1) == 24) && (LA(2) == 24 || LA(2) == 33))
                {
                    inRemainder();
                    astFactory.addASTChild(astpair, returnAST);
                    ast = astpair.root;
                } else
                if ((LA(1) == 21 || LA(1) == 28) && (LA(2) == 28 || LA(2) == 29 || LA(2) == 35))
                {
                    collectionMemberExpressionRemainder();
                    astFactory.addASTChild(astpair, returnAST);
                    ast = astpair.root;
                } else
                {
                    throw new NoViableAltException(LT(1), getFilename());
                }
                break;
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Dispatches on the function keyword to length, locate, abs or sqrt. Each sub-rule matches the
     * keyword itself, so here LA(1) is only inspected, never consumed.
     */
    public final void functionsReturningNumerics()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 14: // "length"
                length();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 15: // "locate"
                locate();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 16: // "abs"
                abs();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 17: // "sqrt"
                sqrt();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_18);
        }
        returnAST = ast;
    }

    /**
     * Dispatches on concat or substring; as with the numeric functions, the chosen sub-rule
     * consumes the keyword.
     */
    public final void functionsReturningStrings()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 12: // "concat"
                concat();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 13: // "substring"
                substring();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_19);
        }
        returnAST = ast;
    }

    /**
     * Parses a positional parameter written as a question mark followed by an integer, for example
     * ?1, as two leaf nodes in sequence. The second token must be NUM_INT, so ?1.5 fails at the
     * second match. matchedInputParameter runs after both tokens are consumed.
     */
    public final void inputParameter()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(41); // QUESTIONMARK
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(37); // NUM_INT
            matchedInputParameter();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_18);
        }
        returnAST = ast;
    }

    /**
     * Matches one integer or float literal and calls matchedInteger or matchedFloat. The float
     * branch uses makeASTRoot on an empty pair, which gives the same one-node tree that the
     * integer branch builds with addASTChild.
     */
    public final void literalNumeric()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 37: // NUM_INT
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(37); // NUM_INT
                matchedInteger();
                ast = astpair.root;
                break;

            case 38: // NUM_FLOAT
                AST ast2 = astFactory.create(LT(1));
                astFactory.makeASTRoot(astpair, ast2);
                match(38); // NUM_FLOAT
                matchedFloat();
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_20);
        }
        returnAST = ast;
    }

    /**
     * Single- and double-quoted strings are separate token types, each reported through its own
     * hook, matchedSingleQuotedString or matchedDoubleQuotedString.
     */
    public final void literalString()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(40); // STRING_LITERAL_SINGLE_QUOTED
                matchedSingleQuotedString();
                ast = astpair.root;
                break;

            case 39: // STRING_LITERAL_DOUBLE_QUOTED
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(39); // STRING_LITERAL_DOUBLE_QUOTED
                matchedDoubleQuotedString();
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_21);
        }
        returnAST = ast;
    }

    /**
     * true and false are keyword tokens, each matched with its own hook; no other spelling reaches
     * either branch.
     */
    public final void literalBoolean()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 9: // "true"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(9); // "true"
                matchedTRUE();
                ast = astpair.root;
                break;

            case 10: // "false"
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(10); // "false"
                matchedFALSE();
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_19);
        }
        returnAST = ast;
    }

    /**
     * After the equals sign, the right operand may be a path, a string expression (string
     * function, string literal or parameter), a numeric literal, a boolean literal or a numeric
     * function. A parameter on the right goes through stringExpression and then stringPrimary, so
     * ?1 here gives the same tree as in any string context. finishedEquals runs after the right
     * operand.
     */
    public final void equalsRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            equals();
            astFactory.addASTChild(astpair, returnAST);
            switch (LA(1))
            {
            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 12: // "concat"
            case 13: // "substring"
            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
            case 41: // QUESTIONMARK
                stringExpression();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 37: // NUM_INT
            case 38: // NUM_FLOAT
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 9: // "true"
            case 10: // "false"
                literalBoolean();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 14: // "length"
            case 15: // "locate"
            case 16: // "abs"
            case 17: // "sqrt"
                functionsReturningNumerics();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            finishedEquals();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Same right-hand choices and routing as equalsRemainder, opened by the not-equal operator and
     * closed by finishedNotEquals.
     */
    public final void notEqualsRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            notEqualTo();
            astFactory.addASTChild(astpair, returnAST);
            switch (LA(1))
            {
            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 12: // "concat"
            case 13: // "substring"
            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
            case 41: // QUESTIONMARK
                stringExpression();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 37: // NUM_INT
            case 38: // NUM_FLOAT
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 9: // "true"
            case 10: // "false"
                literalBoolean();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 14: // "length"
            case 15: // "locate"
            case 16: // "abs"
            case 17: // "sqrt"
                functionsReturningNumerics();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            finishedNotEquals();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Parses [not] between low and high, where both bounds must be numeric literals; paths and
     * parameters are not accepted as bounds. The and is matched here, so in x.a between 1 and 5
     * and x.b = 2 only the second and reaches the loop in conditionalTerm. Hooks run in order:
     * matchedNot if not is present, matchedBetween, matchedAndAfterBetween, finishedBetweenAnd.
     */
    public final void betweenRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 21: // "not"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(21); // "not"
                matchedNot();
                break;

            case 11: // "between"
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(11); // "between"
            matchedBetween();
            literalNumeric();
            astFactory.addASTChild(astpair, returnAST);
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(8); // "and"
            matchedAndAfterBetween();
            literalNumeric();
            astFactory.addASTChild(astpair, returnAST);
            finishedBetweenAnd();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Parses [not] like followed by a string literal or an input parameter. The pattern is added
     * as a node without being examined, and finishedLike runs after it.
     */
    public final void likeRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 21: // "not"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(21); // "not"
                matchedNot();
                break;

            case 20: // "like"
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(20); // "like"
            matchedLike();
            switch (LA(1))
            {
            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 41: // QUESTIONMARK
                inputParameter();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            finishedLike();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Parses [not] in ( item, item, ... ), where each item is a numeric or string literal. At
     * least one item is required, and kinds may be mixed because each item is chosen on its own.
     * Example: in (1, 'a') adds in, the left bracket, 1, a comma, 'a' and the right bracket as
     * siblings, then calls finishedIn.
     */
    public final void inRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 21: // "not"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(21); // "not"
                matchedNot();
                break;

            case 24: // "in"
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(24); // "in"
            matchedIn();
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(33); // '('
            switch (LA(1))
            {
            case 37: // NUM_INT
            case 38: // NUM_FLOAT
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            // Each comma must be followed by another literal, so a trailing comma before the
            // bracket is an error.
            do
            {
                if (LA(1) != 32) // ','
                    break;
                AST ast4 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast4);
                match(32); // ','
                switch (LA(1))
                {
                case 37: // NUM_INT
                case 38: // NUM_FLOAT
                    literalNumeric();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                case 39: // STRING_LITERAL_DOUBLE_QUOTED
                case 40: // STRING_LITERAL_SINGLE_QUOTED
                    literalString();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                default:
                    throw new NoViableAltException(LT(1), getFilename());
                }
            } while (true);
            AST ast5 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast5);
            match(34); // ')'
            finishedIn();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Parses [not] member [of] path. matchedMemberOf is called after the optional of is handled,
     * so it runs the same way whether or not of was written; finishedMemberOf follows the path.
     */
    public final void collectionMemberExpressionRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 21: // "not"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(21); // "not"
                matchedNot();
                break;

            case 28: // "member"
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(28); // "member"
            switch (LA(1))
            {
            case 29: // "of"
                AST ast3 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast3);
                match(29); // "of"
                break;

            case 35: // TEXTCHAR
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            matchedMemberOf();
            singleValuedPathExpression();
            astFactory.addASTChild(astpair, returnAST);
            finishedMemberOf();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Parses is [not] null or is [not] empty, where isNot consumes is and the optional not. Each
     * ending calls its matched and finished hooks back to back, with nothing parsed between them.
     */
    public final void isNotRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            isNot();
            astFactory.addASTChild(astpair, returnAST);
            switch (LA(1))
            {
            case 25: // "null"
                AST ast1 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast1);
                match(25); // "null"
                matchedNull();
                finishedNull();
                break;

            case 26: // "empty"
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(26); // "empty"
                matchedEmpty();
                finishedEmpty();
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Parses one of the four ordering operators and then a right operand that may be a parameter,
     * a path, a numeric literal or a numeric function; string literals are not among the choices.
     * The first switch has already matched the operator when the second reads LA(1).
     * finishedNumericOther is shared by all four operators.
     */
    public final void numericOtherRemainder()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 47: // GREATER_THAN
                greaterThan();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 50: // LESS_THAN_EQUAL_TO
                lessThanEqualTo();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 48: // GREATER_THAN_EQUAL_TO
                greaterThanEqualTo();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 49: // LESS_THAN
                lessThan();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            switch (LA(1))
            {
            case 41: // QUESTIONMARK
                inputParameter();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 37: // NUM_INT
            case 38: // NUM_FLOAT
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 14: // "length"
            case 15: // "locate"
            case 16: // "abs"
            case 17: // "sqrt"
                functionsReturningNumerics();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            finishedNumericOther();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Matches the equals sign and calls matchedEquals before the right operand is read. It
     * recovers to _tokenSet_22, as notEqualTo does.
     */
    public final void equals()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(46); // EQUALS
            matchedEquals();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_22);
        }
        returnAST = ast;
    }

    /**
     * Wrapper over stringPrimary. Both recover to _tokenSet_14, the set the comparison rules also
     * use.
     */
    public final void stringExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            stringPrimary();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Not-equal counterpart of equals, with matchedNotEqualTo and the same recovery set.
     */
    public final void notEqualTo()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(51); // NOT_EQUAL_TO
            matchedNotEqualTo();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_22);
        }
        returnAST = ast;
    }

    /**
     * The four ordering-operator rules differ only in token and hook, and all recover to
     * _tokenSet_23.
     */
    public final void greaterThan()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(47); // GREATER_THAN
            matchedGreaterThan();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_23);
        }
        returnAST = ast;
    }

    /**
     * Greater-or-equal operator with matchedGreaterThanEqualTo.
     */
    public final void greaterThanEqualTo()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(48); // GREATER_THAN_EQUAL_TO
            matchedGreaterThanEqualTo();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_23);
        }
        returnAST = ast;
    }

    /**
     * Less-than operator with matchedLessThan.
     */
    public final void lessThan()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(49); // LESS_THAN
            matchedLessThan();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_23);
        }
        returnAST = ast;
    }

    /**
     * Less-or-equal operator with matchedLessThanEqualTo.
     */
    public final void lessThanEqualTo()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(50); // LESS_THAN_EQUAL_TO
            matchedLessThanEqualTo();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_23);
        }
        returnAST = ast;
    }

    /**
     * Consumes is and an optional not. null or empty must come next but is left unconsumed for
     * isNotRemainder to match. matchedNot is called only when not is present.
     */
    public final void isNot()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(18); // "is"
            switch (LA(1))
            {
            case 21: // "not"
                AST ast2 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast2);
                match(21); // "not"
                matchedNot();
                break;

            case 25: // "null"
            case 26: // "empty"
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_24);
        }
        returnAST = ast;
    }

    /**
     * Parses terms joined by binary plus or minus, left to right. Operator nodes are appended
     * between term trees rather than made roots, so the result is a flat sibling list in source
     * order. Multiplication and division are consumed inside arithmeticTerm before this loop looks
     * for the next sign.
     */
    public final void arithmeticExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            arithmeticTerm();
            astFactory.addASTChild(astpair, returnAST);
            do
            {
                // The loop ends at the first token that is neither plus nor minus and leaves it
                // for the caller.
                if (LA(1) != 42 && LA(1) != 43)
                    break;
                switch (LA(1))
                {
                case 42: // PLUS
                    plus();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                case 43: // MINUS
                    minus();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                default:
                    throw new NoViableAltException(LT(1), getFilename());
                }
                arithmeticTerm();
                astFactory.addASTChild(astpair, returnAST);
            } while (true);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * Same loop shape as arithmeticExpression one level lower, joining factors with multiply or
     * divide, so these operators are taken before plus and minus.
     */
    public final void arithmeticTerm()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            arithmeticFactor();
            astFactory.addASTChild(astpair, returnAST);
            do
            {
                if (LA(1) != 44 && LA(1) != 45)
                    break;
                switch (LA(1))
                {
                case 44: // MULTIPLY
                    multiply();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                case 45: // DIVIDE
                    divide();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                default:
                    throw new NoViableAltException(LT(1), getFilename());
                }
                arithmeticFactor();
                astFactory.addASTChild(astpair, returnAST);
            } while (true);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_25);
        }
        returnAST = ast;
    }

    /**
     * Called both as a binary operator from arithmeticExpression and as a sign from
     * arithmeticFactor; matchedPlus runs in both cases.
     */
    public final void plus()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(42); // PLUS
            matchedPlus();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_26);
        }
        returnAST = ast;
    }

    /**
     * Minus counterpart of plus, used from the same two places and calling matchedMinus.
     */
    public final void minus()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(43); // MINUS
            matchedMinus();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_26);
        }
        returnAST = ast;
    }

    /**
     * Each pass consumes a sign and then an arithmetic primary. Another pass happens only while
     * LA(1) is plus or minus and LA(2) is in _tokenSet_27, so a sign is taken only when the token
     * after it belongs to that set.
     */
    public final void arithmeticFactor()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            do
            {
                if (LA(1) != 42 && LA(1) != 43 || !_tokenSet_27.member(LA(2)))
                    break;
                switch (LA(1))
                {
                case 42: // PLUS
                    plus();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                case 43: // MINUS
                    minus();
                    astFactory.addASTChild(astpair, returnAST);
                    break;

                default:
                    throw new NoViableAltException(LT(1), getFilename());
                }
                arithmeticPrimary();
                astFactory.addASTChild(astpair, returnAST);
            } while (true);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_28);
        }
        returnAST = ast;
    }

    /**
     * Multiply operator; matchedMultiply runs after the token is consumed.
     */
    public final void multiply()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(44); // MULTIPLY
            matchedMultiply();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_28);
        }
        returnAST = ast;
    }

    /**
     * Divide operator; same shape as multiply, with matchedDivide.
     */
    public final void divide()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(45); // DIVIDE
            matchedDivide();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_28);
        }
        returnAST = ast;
    }

    /**
     * Arithmetic operand: a numeric function, a numeric literal or an input parameter. Paths are
     * not listed, so a path in arithmetic position raises NoViableAltException.
     */
    public final void arithmeticPrimary()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 14: // "length"
            case 15: // "locate"
            case 16: // "abs"
            case 17: // "sqrt"
                functionsReturningNumerics();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 37: // NUM_INT
            case 38: // NUM_FLOAT
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 41: // QUESTIONMARK
                inputParameter();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_28);
        }
        returnAST = ast;
    }

    /**
     * String operand: an input parameter, a string literal, or a concat or substring call.
     */
    public final void stringPrimary()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 41: // QUESTIONMARK
                inputParameter();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 12: // "concat"
            case 13: // "substring"
                functionsReturningStrings();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_14);
        }
        returnAST = ast;
    }

    /**
     * Accepts a path or a string literal and recovers to _tokenSet_0.
     */
    public final void expressionOperandNotMagnitude()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * A numeric literal only, wrapped with its own recovery to _tokenSet_0.
     */
    public final void expressionOperandMagnitude()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            literalNumeric();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * A path wrapped with recovery to _tokenSet_0; compare singleValuedDesignator below, which
     * parses a scalar expression instead.
     */
    public final void singleValueDesignator()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            singleValuedPathExpression();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * Parses name or name.name. Unlike dot(), this rule applies makeASTRoot to its own pair after
     * the first name, so the dot becomes the parent: a.b gives a dot node whose children are a and
     * then b. After the first name, only a dot or EOF may follow.
     */
    public final void singleValuedReferenceExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            variableName();
            astFactory.addASTChild(astpair, returnAST);
            switch (LA(1))
            {
            case 36: // '.'
                AST ast1 = astFactory.create(LT(1));
                astFactory.makeASTRoot(astpair, ast1);
                match(36); // '.'
                variableName();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 1: // EOF
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * Matches one TEXTCHAR and calls matchedVariableName. It recovers to _tokenSet_29, a set no
     * other rule in this class uses.
     */
    public final void variableName()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(35); // TEXTCHAR
            matchedVariableName();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_29);
        }
        returnAST = ast;
    }

    /**
     * Leads into arithmetic parsing through scalarExpression and then arithmeticExpression, each
     * adding its own recovery to _tokenSet_0.
     */
    public final void singleValuedDesignator()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            scalarExpression();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * Wrapper that passes the arithmeticExpression tree through unchanged.
     */
    public final void scalarExpression()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            arithmeticExpression();
            astFactory.addASTChild(astpair, returnAST);
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * Any literal, string, numeric or boolean, chosen by LA(1).
     */
    public final void literal()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            switch (LA(1))
            {
            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 37: // NUM_INT
            case 38: // NUM_FLOAT
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            case 9: // "true"
            case 10: // "false"
                literalBoolean();
                astFactory.addASTChild(astpair, returnAST);
                ast = astpair.root;
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_0);
        }
        returnAST = ast;
    }

    /**
     * Parses concat(a, b) with exactly two arguments, each a string literal or a path; parameters
     * and nested calls are not accepted as arguments. matchedConcat follows the keyword,
     * matchedCommaAfterConcat the comma and finishedConcat the closing bracket.
     */
    public final void concat()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(12); // "concat"
            matchedConcat();
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(33); // '('
            switch (LA(1))
            {
            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(32); // ','
            matchedCommaAfterConcat();
            switch (LA(1))
            {
            case 39: // STRING_LITERAL_DOUBLE_QUOTED
            case 40: // STRING_LITERAL_SINGLE_QUOTED
                literalString();
                astFactory.addASTChild(astpair, returnAST);
                break;

            case 35: // TEXTCHAR
                singleValuedPathExpression();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            AST ast4 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast4);
            match(34); // ')'
            finishedConcat();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_19);
        }
        returnAST = ast;
    }

    /**
     * Parses substring(path, n, m), where both numbers must be numeric literals.
     * finishedSubstringVariable runs right after the path, before the first comma, and
     * finishedSubstring after the closing bracket. Example: substring(e.name, 1, 3) appends
     * substring, the left bracket, the path, a comma, 1, a comma, 3 and the right bracket.
     */
    public final void substring()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(13); // "substring"
            matchedSubstring();
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(33); // '('
            singleValuedPathExpression();
            astFactory.addASTChild(astpair, returnAST);
            finishedSubstringVariable();
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(32); // ','
            literalNumeric();
            astFactory.addASTChild(astpair, returnAST);
            AST ast4 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast4);
            match(32); // ','
            literalNumeric();
            astFactory.addASTChild(astpair, returnAST);
            AST ast5 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast5);
            match(34); // ')'
            finishedSubstring();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_19);
        }
        returnAST = ast;
    }

    /**
     * Parses length(path), calling finishedLengthVariable after the path and finishedLength after
     * the closing bracket.
     */
    public final void length()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(14); // "length"
            matchedLength();
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(33); // '('
            singleValuedPathExpression();
            astFactory.addASTChild(astpair, returnAST);
            finishedLengthVariable();
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(34); // ')'
            finishedLength();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_18);
        }
        returnAST = ast;
    }

    /**
     * Parses locate(path, string) with an optional third argument. After the string literal, a
     * right bracket ends the call, a comma introduces a numeric literal, and any other token
     * fails. The only hook called is matchedLocate.
     */
    public final void locate()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(15); // "locate"
            matchedLocate();
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(33); // '('
            singleValuedPathExpression();
            astFactory.addASTChild(astpair, returnAST);
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(32); // ','
            literalString();
            astFactory.addASTChild(astpair, returnAST);
            switch (LA(1))
            {
            case 34: // ')'
                break;

            case 32: // ','
                AST ast4 = astFactory.create(LT(1));
                astFactory.addASTChild(astpair, ast4);
                match(32); // ','
                literalNumeric();
                astFactory.addASTChild(astpair, returnAST);
                break;

            default:
                throw new NoViableAltException(LT(1), getFilename());
            }
            AST ast5 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast5);
            match(34); // ')'
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_18);
        }
        returnAST = ast;
    }

    /**
     * Parses abs(path), calling finishedAbsVariable after the path and finishedAbs after the
     * closing bracket.
     */
    public final void abs()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(16); // "abs"
            matchedAbs();
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(33); // '('
            singleValuedPathExpression();
            astFactory.addASTChild(astpair, returnAST);
            finishedAbsVariable();
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(34); // ')'
            finishedAbs();
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_18);
        }
        returnAST = ast;
    }

    /**
     * Parses sqrt(path); the hooks are matchedSqrt after the keyword and finishedSqrtVariable
     * after the path.
     */
    public final void sqrt()
        throws RecognitionException, TokenStreamException
    {
        returnAST = null;
        ASTPair astpair = new ASTPair();
        AST ast = null;
        try
        {
            AST ast1 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast1);
            match(17); // "sqrt"
            matchedSqrt();
            AST ast2 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast2);
            match(33); // '('
            singleValuedPathExpression();
            astFactory.addASTChild(astpair, returnAST);
            finishedSqrtVariable();
            AST ast3 = astFactory.create(LT(1));
            astFactory.addASTChild(astpair, ast3);
            match(34); // ')'
            ast = astpair.root;
        }
        catch (RecognitionException recognitionexception)
        {
            reportError(recognitionexception);
            consume();
            consumeUntil(_tokenSet_18);
        }
        returnAST = ast;
    }

    /**
     * Printable names indexed by token type: the number passed to match or compared with LA is the
     * index into this array, so 6 is where, 35 is TEXTCHAR and 41 is QUESTIONMARK. Keywords appear
     * in quotes and other tokens under their lexer names; entries 0 and 2 are placeholders.
     */
    public static final String _tokenNames[] = {
        "<0>", "EOF", "<2>", "NULL_TREE_LOOKAHEAD", "\"select\"", "\"from\"", "\"where\"", "\"or\"", "\"and\"", "\"true\"", 
        "\"false\"", "\"between\"", "\"concat\"", "\"substring\"", "\"length\"", "\"locate\"", "\"abs\"", "\"sqrt\"", "\"is\"", "\"unknown\"", 
        "\"like\"", "\"not\"", "\"%\"", "\"_\"", "\"in\"", "\"null\"", "\"empty\"", "\"as\"", "\"member\"", "\"of\"", 
        "\"object\"", "\"distinct\"", "COMMA", "LEFT_ROUND_BRACKET", "RIGHT_ROUND_BRACKET", "TEXTCHAR", "DOT", "NUM_INT", "NUM_FLOAT", "STRING_LITERAL_DOUBLE_QUOTED", 
        "STRING_LITERAL_SINGLE_QUOTED", "QUESTIONMARK", "PLUS", "MINUS", "MULTIPLY", "DIVIDE", "EQUALS", "GREATER_THAN", "GREATER_THAN_EQUAL_TO", "LESS_THAN", 
        "LESS_THAN_EQUAL_TO", "NOT_EQUAL_TO", "HEX_DIGIT", "WS", "EXPONENT", "FLOAT_SUFFIX", "REMOTE_INTERFACE_REFERENCE_OPERATOR", "ESC"
    };
    /**
     * Each token set is an antlr BitSet built from an array of 64-bit words, in which type t is a
     * member when bit t is set. This one is the follow set for document, whereClause,
     * arithmeticExpression, scalarExpression, singleValuedDesignator, literal and the other
     * wrapper rules that recover to _tokenSet_0.
     */
    private static final long _tokenSet_0_data_[] = {
        2L, 0L
    };
    public static final BitSet _tokenSet_0 = new BitSet(_tokenSet_0_data_);
    /**
     * Follow set shared by selectClause and selectVariableDeclaration.
     */
    private static final long _tokenSet_1_data_[] = {
        32L, 0L
    };
    public static final BitSet _tokenSet_1 = new BitSet(_tokenSet_1_data_);
    /**
     * Follow set for fromClause.
     */
    private static final long _tokenSet_2_data_[] = {
        66L, 0L
    };
    public static final BitSet _tokenSet_2 = new BitSet(_tokenSet_2_data_);
    /**
     * Follow set for from, the keyword rule.
     */
    private static final long _tokenSet_3_data_[] = {
        34376515584L, 0L
    };
    public static final BitSet _tokenSet_3 = new BitSet(_tokenSet_3_data_);
    /**
     * Shared by identificationVariableDeclaration, collectionMemberDeclaration,
     * rangeVariableDeclaration and abstractSchemaIdentifier.
     */
    private static final long _tokenSet_4_data_[] = {
        4294967362L, 0L
    };
    public static final BitSet _tokenSet_4 = new BitSet(_tokenSet_4_data_);
    /**
     * Follow set for identifier.
     */
    private static final long _tokenSet_5_data_[] = {
        4433321366129058L, 0L
    };
    public static final BitSet _tokenSet_5 = new BitSet(_tokenSet_5_data_);
    /**
     * Shared by singleValuedPathExpression and singleValuedNavigation.
     */
    private static final long _tokenSet_6_data_[] = {
        4433252646652322L, 0L
    };
    public static final BitSet _tokenSet_6 = new BitSet(_tokenSet_6_data_);
    /**
     * Follow set for baseIdentifier.
     */
    private static final long _tokenSet_7_data_[] = {
        4433321366129122L, 0L
    };
    public static final BitSet _tokenSet_7 = new BitSet(_tokenSet_7_data_);
    /**
     * Follow set for abstractSchemaName.
     */
    private static final long _tokenSet_8_data_[] = {
        34493956096L, 0L
    };
    public static final BitSet _tokenSet_8 = new BitSet(_tokenSet_8_data_);
    /**
     * Follow set for leftMostIdentifier.
     */
    private static final long _tokenSet_9_data_[] = {
        68719476736L, 0L
    };
    public static final BitSet _tokenSet_9 = new BitSet(_tokenSet_9_data_);
    /**
     * Follow set for dot.
     */
    private static final long _tokenSet_10_data_[] = {
        34359738368L, 0L
    };
    public static final BitSet _tokenSet_10 = new BitSet(_tokenSet_10_data_);
    /**
     * Follow set for conditionalExpression.
     */
    private static final long _tokenSet_11_data_[] = {
        17179869186L, 0L
    };
    public static final BitSet _tokenSet_11 = new BitSet(_tokenSet_11_data_);
    /**
     * Follow set for conditionalTerm.
     */
    private static final long _tokenSet_12_data_[] = {
        17179869314L, 0L
    };
    public static final BitSet _tokenSet_12 = new BitSet(_tokenSet_12_data_);
    /**
     * Shared by conditionalFactor and conditionalTest.
     */
    private static final long _tokenSet_13_data_[] = {
        17179869570L, 0L
    };
    public static final BitSet _tokenSet_13 = new BitSet(_tokenSet_13_data_);
    /**
     * The most widely used recovery set: conditionalPrimary, simpleConditionalExpression,
     * comparisonRemainder, each comparison remainder rule, stringExpression and stringPrimary.
     */
    private static final long _tokenSet_14_data_[] = {
        17180131714L, 0L
    };
    public static final BitSet _tokenSet_14 = new BitSet(_tokenSet_14_data_);
    /**
     * Follow set for isExpression.
     */
    private static final long _tokenSet_15_data_[] = {
        2621440L, 0L
    };
    public static final BitSet _tokenSet_15 = new BitSet(_tokenSet_15_data_);
    /**
     * Follow set for comparisonLeftOperand.
     */
    private static final long _tokenSet_16_data_[] = {
        4433231171815424L, 0L
    };
    public static final BitSet _tokenSet_16 = new BitSet(_tokenSet_16_data_);
    /**
     * Used only as a lookahead test: comparisonRemainder chooses likeRemainder when LA(2) is a
     * member of this set.
     */
    private static final long _tokenSet_17_data_[] = {
        3848291745792L, 0L
    };
    public static final BitSet _tokenSet_17 = new BitSet(_tokenSet_17_data_);
    /**
     * Shared by functionsReturningNumerics, inputParameter, length, locate, abs and sqrt.
     */
    private static final long _tokenSet_18_data_[] = {
        4499219049351554L, 0L
    };
    public static final BitSet _tokenSet_18 = new BitSet(_tokenSet_18_data_);
    /**
     * Shared by functionsReturningStrings, literalBoolean, concat and substring.
     */
    private static final long _tokenSet_19_data_[] = {
        4433248351684994L, 0L
    };
    public static final BitSet _tokenSet_19 = new BitSet(_tokenSet_19_data_);
    /**
     * Follow set for literalNumeric.
     */
    private static final long _tokenSet_20_data_[] = {
        4499223344318850L, 0L
    };
    public static final BitSet _tokenSet_20 = new BitSet(_tokenSet_20_data_);
    /**
     * Follow set for literalString.
     */
    private static final long _tokenSet_21_data_[] = {
        4433252646652290L, 0L
    };
    public static final BitSet _tokenSet_21 = new BitSet(_tokenSet_21_data_);
    /**
     * Shared by equals and notEqualTo.
     */
    private static final long _tokenSet_22_data_[] = {
        4294967555584L, 0L
    };
    public static final BitSet _tokenSet_22 = new BitSet(_tokenSet_22_data_);
    /**
     * Shared by the four ordering-operator rules.
     */
    private static final long _tokenSet_23_data_[] = {
        2645700100096L, 0L
    };
    public static final BitSet _tokenSet_23 = new BitSet(_tokenSet_23_data_);
    /**
     * Follow set for isNot.
     */
    private static final long _tokenSet_24_data_[] = {
        100663296L, 0L
    };
    public static final BitSet _tokenSet_24 = new BitSet(_tokenSet_24_data_);
    /**
     * Follow set for arithmeticTerm.
     */
    private static final long _tokenSet_25_data_[] = {
        13194139533314L, 0L
    };
    public static final BitSet _tokenSet_25 = new BitSet(_tokenSet_25_data_);
    /**
     * Shared by plus and minus.
     */
    private static final long _tokenSet_26_data_[] = {
        68582038028290L, 0L
    };
    public static final BitSet _tokenSet_26 = new BitSet(_tokenSet_26_data_);
    /**
     * Used only as a lookahead test: arithmeticFactor takes another sign only when LA(2) is a
     * member of this set.
     */
    private static final long _tokenSet_27_data_[] = {
        2611340361728L, 0L
    };
    public static final BitSet _tokenSet_27 = new BitSet(_tokenSet_27_data_);
    /**
     * Shared by arithmeticFactor, multiply, divide and arithmeticPrimary.
     */
    private static final long _tokenSet_28_data_[] = {
        65970697666562L, 0L
    };
    public static final BitSet _tokenSet_28 = new BitSet(_tokenSet_28_data_);
    /**
     * Follow set for variableName only.
     */
    private static final long _tokenSet_29_data_[] = {
        68719476738L, 0L
    };
    public static final BitSet _tokenSet_29 = new BitSet(_tokenSet_29_data_);

}
