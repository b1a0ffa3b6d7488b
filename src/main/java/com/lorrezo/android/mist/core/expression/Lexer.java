/*
 * Splits an expression string into tokens: identifiers, numbers, quoted strings and operators,
 * while skipping whitespace and comments and counting lines. The parser pulls tokens with
 * nextToken and peeks with lookAhead. Peeked tokens wait in a queue that nextToken drains before
 * scanning more. A null token means either the end of input or a lexing failure, and after a
 * failure error holds the message.
 */
package com.lorrezo.android.mist.core.expression;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * expression lexer
 */
public class Lexer {
	Token lastToken;
    /**
     * lookAhead Stack
     */
	LinkedList lookAheadStack;
	String source, error;
	char[] src;
	/**
	 * pointer is the index of the next unread character in src. line counts newlines passed,
	 * starting at zero.
	 */
	int line, pointer, length;
	/**
	 * @return next Token
	 */
	Token nextToken(){
		if(lookAheadStack.size() > 0){
			lastToken = (Token) lookAheadStack.removeFirst();
		}else{
			lastToken = _nextToken();
		}
		return lastToken;
	}
	
	Token lookAhead(){
		return lookAhead(0);
	}
	
	Token lookAhead(int n){
		// Scans until n + 1 tokens are queued, so lookAhead(1) peeks the token after next. Returns
		// null if the input ends or fails first, and keeps what was already queued.
		while(lookAheadStack.size() <= n){
			Token t = _nextToken();
			if(t == null){
				return null;
			}
			lookAheadStack.add(t);
		}
		return (Token) lookAheadStack.get(n);
	}
	
	Lexer(String s){
		init(s);
	}
	
	void init(String s){
		source = s;
		src = source.toCharArray();
		length = source.length();
		pointer = 0;
		line = 0;
		lookAheadStack = new LinkedList();
	}
	
	void skipSpace(){
		char temp;
		for(;pointer < length; pointer++){
			temp = src[pointer];
			if(temp == '\n'){
				line++;
				continue;
			}
			if(temp == ' ' || temp == '\t' || temp == '\r'){
				continue;
			}
			break;
		}
	}

	Pattern numberRegex(){
		return NumberRegex.getInstance().regex;
	}

	Pattern unicodeRegex(){
		return UnicodeRegex.getInstance().regex;
	}

	Token _nextToken() {
		skipSpace();
		if(pointer >= length){
			return null;
		}
		char temp = src[pointer];
		int type;
		String value;
		Matcher ma;
		int start = pointer;
		if((temp == '_') || Character.isLetter(temp) || (temp == '$')){
			// identifier
			type = 3;
			pointer++;
			for(; pointer < length; pointer ++){
				temp = src[pointer];
				if((temp=='_') || temp == '$' || Character.isLetter(temp) || Character.isDigit(temp)){
					continue;
				}
				break;
			}
			value = source.substring(start, pointer);
		} else if(Character.isDigit(temp)) {
			// number
			type = 2;
            // The pattern is anchored at the token start. So "12.5e3" is one token, "1." yields
            // "1" and leaves the dot, and "07" splits into "0" and "7".
            ma = numberRegex().matcher(source.substring(start));
            if (!ma.find()) {
            	error = "illegal number format";
            	return null;
            }
            value = source.substring(start + ma.start(), start + ma.end());
            pointer = start + ma.end();
		} else if(temp == '"' || temp == '\''){
			pointer ++;
			// string
			type = 1;
			char cache = '\0';
			char escaped = '\0';
			boolean complete = false;
			boolean ignore = false;
			StringBuilder sb = new StringBuilder();
			// The literal ends at the first unescaped quote matching the opening one, so an
			// apostrophe inside double quotes stays in the value.
			for(; pointer < length; pointer++){
				cache = src[pointer];
				if(cache == '\\'){
					ignore = false;
					pointer ++;
					if(pointer < length){
						cache = src[pointer];
						char unicodeChar;
						switch (cache) {
							case '"':
								escaped = '"';
								break;
							case '\'':
								escaped = '\'';
								break;
							case '\\':
								escaped = '\\';
								break;
							case '/':
								escaped = '/';
								break;
							case 'b':
								escaped = '\b';
								break;
							case 'n':
								escaped = '\n';
								break;
							case 't':
								escaped = '\t';
								break;
							case 'r':
								escaped = '\r';
								break;
							case 'f':
								escaped = '\f';
								break;
							case 'u':
								unicodeChar = 0;
								//Unicode
								if(pointer + 4 < length) {
									ma = unicodeRegex().matcher(source.substring(pointer + 1, pointer + 4 + 1));
									if (!ma.find()) {
										error = "illegal number format";
										return null;
									}
									unicodeChar = (char) Integer.decode("0x" + source.substring(pointer + 1 + ma.start(), pointer + 1 + ma.end()).toLowerCase()).intValue();
									pointer += 4;
								}
								escaped = unicodeChar;
								break;
							default:
								ignore = true;
								break;
						}
						if(!ignore){
							sb.append(escaped);
							ignore = false;
						}
					}else{
						ignore = true;
					}
					if(ignore){
						error = "illegal escaped character";
						return null;
					}
				}else if(cache == '\n'){
					error = "unclosed string literal at end of line";
					return null;
				}else if(cache == '\t'){
					error = "tab character in string is not allowed";
					return null;
				}else if(cache == temp){
					complete = true;
					break;
				}else{
					sb.append(cache);
				}
			}
			if(!complete){
				error = "unclosed string literal at end of file";
				return null;
			}
			value = sb.toString();
			// Steps past the closing quote, which is not part of the value.
			pointer++;
		} else {
			// operation
			type = 4;
			// Each case leaves pointer on the operator's last character, and the shared increment
			// below moves past it. So "===" advances three places and "<" one.
			switch(temp){
			case '(':
			case ')':
			case '[':
			case ']':
			case '{':
			case '}':
			case ':':
			case '?':
			case '.':
			case ',':
			case '+':
			case '*':
			case '%':
			{
				break;
			}
			case '=':{
				if(pointer + 2 < length && src[pointer + 1] == '=' && src[pointer + 2] == '='){
					pointer += 2;
					break;
				}
				pointer ++;
				if((pointer >= length) || (src[pointer]!= '=')){
					pointer --;
					// a single '=' is not an operation
					type = 0;
				}
				break;
			}
			// Without a following "==", '!' falls through to the '<' and '>' handling, giving "!="
			// or a lone "!".
			case '!':{
				if(pointer + 2 < length && src[pointer + 1] == '=' && src[pointer + 2] == '='){
					pointer += 2;
					break;
				}
			}
			case '<':
			case '>':{
				pointer ++;
				if((pointer >= length) || (src[pointer]!= '=')){
					pointer --;
				}
				break;
			}
			case '&':
			case '|':{
				if(pointer + 2 < length && src[pointer + 1] == '=' && src[pointer + 2] == '='){
					pointer += 2;
					break;
				}
				pointer ++;
				if((pointer >= length) || (src[pointer]!= temp)){
					pointer --;
					// a single '&' or '|' is not an operation
					type = 0;
				}
				break;
			}
			case '/':{
				pointer ++;
				if(pointer < length){
					temp = src[pointer];
					//_single_line_comment
					if(temp == '/'){
						while((++pointer < length) && src[pointer] != '\n');
						return _nextToken();
					}
					//_comment_block
					if(temp == '*'){
						boolean complete = false;
						pointer++;
						if(pointer < length && src[pointer] == '\n'){
							line++;
						}
						while(++pointer < length){
							temp = src[pointer];
							if(temp == '\n'){
								line++;
							}else if(temp == '/' && src[pointer - 1] == '*'){
								pointer ++;
								complete = true;
								break;
							}
						}
						if(!complete){
							error = "unclosed comment block at end of file";
							return null;
						}
						return _nextToken();
					}
					//div
					pointer --;
				}
				break;
			}
			case '-': {
				pointer ++;
				if((pointer >= length) || (src[pointer]!= '>')){
					pointer --;
				}
				break;
			}
			case '#':
			default: {
				// unknown
				type = 0;
				break;
			}
		}
			// An unknown character becomes a one-character token of type 0 rather than an error.
			pointer++;
			value = source.substring(start, pointer);
		}
		return new Token(value , type, new Token.Range(start, pointer - start));
	}

	public static class NumberRegex{
		final static Object lock = new Object();
		/**
		 * Compiled once and shared by every Lexer; the lock keeps lazy creation to a single
		 * instance across threads.
		 */
		final Pattern regex = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?");
		static NumberRegex sInstance;
		static NumberRegex getInstance(){
			synchronized (lock) {
				if (sInstance == null) {
					sInstance = new NumberRegex();
				}
			}
			return sInstance;
		}

		NumberRegex() {}
	}

	public static class UnicodeRegex{
		final static Object lock = new Object();
		final Pattern regex = Pattern.compile("^[a-fA-F0-9]{4}");
		static UnicodeRegex sInstance;
		static UnicodeRegex getInstance(){
			synchronized (lock) {
				if (sInstance == null) {
					sInstance = new UnicodeRegex();
				}
			}
			return sInstance;
		}

		UnicodeRegex() {}
	}
}
