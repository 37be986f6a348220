/*
 * Field validators that report failure by throwing a ValidationException carrying a field name and
 * a message, rather than returning a result. Revenue accepts null or empty input and otherwise
 * requires CommonUtils.isNumeric to pass. StringLength checks minimum and maximum length and
 * formats its messages with MessageFormat. Both extend the raw Validator and cast the value to
 * String, so a value of another type causes a ClassCastException.
 */
package com.rallavia.issue.utils;

import com.rallavia.common.utils.CommonUtils;

import java.text.MessageFormat;

public abstract class Validator<ValueType> {
	public static class Revenue extends Validator {
        String fieldName;
        final String message;

        public Revenue(String fieldName, String message) {
            this.fieldName = fieldName;
            this.message = message;
        }

        public final void validate(Object valueToValidate) throws ValidationException {
            String val = (String) valueToValidate;
            // A null or empty value passes; only a non-empty value that is not numeric is
            // rejected, with the fixed message.
            if (val != null && !val.isEmpty()) {
                if (!CommonUtils.isNumeric(val)) {
                    throw new ValidationException() {
                        @Override
                        public final String getErrorMessage() {
                            return message;
                        }

                        @Override
                        public final String getFieldName() {
                            return fieldName;
                        }
                    };
                }
            }
        }
    }

	public static class StringLength extends Validator {
        final String fieldName;
		final int maxLength;
		private final int minLength;
		
		String tooShortPattern;
		String tooLongPattern;

		
		public StringLength(String fieldName, 
				            int minLength,
				            int maxLength,
				            String tooShortPattern, 
				            String tooLongPattern) {
			this.fieldName = fieldName;
			this.minLength = minLength;
			this.maxLength = maxLength;		
			this.tooShortPattern = tooShortPattern;
			this.tooLongPattern = tooLongPattern;		
		}

		public final void validate(Object valueToValidate) throws ValidationException {
			String val = (String)valueToValidate;

			// Null fails only when minLength is above zero. For example, with minLength 3, "ab" is
			// too short, while null with minLength 0 passes both checks.
			if ((val == null && minLength > 0) || (val != null && val.length() < minLength)) {			
				throw new ValidationException() {
					@Override
					public final String getErrorMessage() {
						// Pattern argument {0} is the field name.
						return MessageFormat.format(tooShortPattern, new Object[]{fieldName});
					}
							
					@Override
					public final String getFieldName() {
						return fieldName;
					}
				};	
				
			} else 
				if (val != null && val.length() > maxLength) {
					// maxLength is inclusive, so a length equal to it passes. In the pattern, {0}
					// is the field name and {1} the maximum length.
					throw new ValidationException() {
						@Override
						public final String getErrorMessage() {
							return MessageFormat.format(tooLongPattern, new Object[]{fieldName, maxLength});
						}
			
						@Override
						public final String getFieldName() {
							return fieldName;
						}

					};
			}
		}
	} 	
	
	/**
	 * Abstract, so each throw site supplies the message and field name through an anonymous
	 * subclass. Messages are formatted only when getErrorMessage is called.
	 */
	public abstract static class ValidationException extends Exception {
		public abstract String getErrorMessage();
		public abstract String getFieldName();
	}
	
	public abstract void validate(ValueType value) throws ValidationException;
	
}
