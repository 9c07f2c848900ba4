// Stand-in for SpongePowered Mixin's class transformer: weaves the configured mixins into compiled class files at build time.
package org.spongepowered.asm.weaver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.Attribute;
import org.objectweb.asm.ByteVector;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;

import static org.objectweb.asm.Opcodes.*;

// Usage: MixinWeaver <classesDir> <configResource>. A woven class carries the "MixinWoven" attribute and is skipped.
public final class MixinWeaver {
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = CI + "Returnable";

    private final Path dir;
    private final Map<String, String[]> classInfo = new HashMap<>(); // name -> {superName, "I" if interface}
    private Set<AbstractInsnNode> ourReturns; // early returns we inserted (not injection points)
    private Map<MethodNode, AbstractInsnNode> headEnds; // end of the HEAD code injected so far, per method
    private final Set<String> clientMixins = new HashSet<>(); // their handlers act only on a client (as if not applied elsewhere)

    private MixinWeaver(Path dir) {
        this.dir = dir;
    }

    public static void main(String[] args) throws IOException {
        new MixinWeaver(Path.of(args[0])).weave(args[1]);
    }

    private static IllegalStateException fail(String message) {
        return new IllegalStateException("Mixin weaving failed: " + message);
    }

    private void weave(String configName) throws IOException {
        JsonObject config = JsonParser.parseString(Files.readString(dir.resolve(configName))).getAsJsonObject();
        String pkg = config.get("package").getAsString().replace('.', '/') + "/";
        Map<String, List<ClassNode>> byTarget = new LinkedHashMap<>(); // in config order
        int mixins = 0;
        for (String list : new String[] {"mixins", "client", "server"}) {
            if (!config.has(list)) continue;
            for (JsonElement n : config.getAsJsonArray(list)) {
                ClassNode mixin = readClass(pkg + n.getAsString());
                // Mixin applies the client list only on a client and the server list only on a
                // dedicated server. Here all three lists are woven into every target: handlers
                // from the client list get a side check in copyHandler, and server-list mixins act
                // on both sides.
                if (list.equals("client")) clientMixins.add(mixin.name);
                mixins++;
                List<Type> targets = value(annotation(mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;"), "value");
                for (Type t : targets) byTarget.computeIfAbsent(t.getInternalName(), k -> new ArrayList<>()).add(mixin);
            }
        }
        // Weave everything in memory first, so a failing mixin leaves no half-woven output.
        Map<Path, byte[]> output = new LinkedHashMap<>();
        int skipped = 0;
        for (Map.Entry<String, List<ClassNode>> e : byTarget.entrySet()) {
            ClassNode target = readClass(e.getKey());
            if (target.attrs != null && target.attrs.stream().anyMatch(a -> a.type.equals("MixinWoven"))) {
                skipped++;
                continue;
            }
            ourReturns = Collections.newSetFromMap(new IdentityHashMap<>());
            headEnds = new IdentityHashMap<>();
            for (ClassNode mixin : e.getValue()) {
                if ((mixin.access & ACC_INTERFACE) != 0) applyAccessors(target, mixin);
                else applyInjections(target, mixin);
            }
            target.attrs = target.attrs == null ? new ArrayList<>() : target.attrs;
            target.attrs.add(new Attribute("MixinWoven") {
                @Override
                protected ByteVector write(ClassWriter cw, byte[] code, int len, int maxStack, int maxLocals) {
                    return new ByteVector().putUTF8(configName);
                }
            });
            ClassWriter writer = new FrameComputingWriter();
            target.accept(writer);
            output.put(classFile(e.getKey()), writer.toByteArray());
        }
        for (Map.Entry<Path, byte[]> e : output.entrySet()) Files.write(e.getKey(), e.getValue());
        System.out.println("[MixinWeaver] " + configName + ": " + mixins + " mixins, wove "
                + output.size() + " classes, " + skipped + " already woven");
    }

    // Each @Accessor("field") method becomes a getter (no args) or setter (one arg) on the target.
    private void applyAccessors(ClassNode target, ClassNode mixin) {
        for (MethodNode m : mixin.methods) {
            String name = value(annotation(m.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/gen/Accessor;"), "value");
            FieldNode field = target.fields.stream().filter(f -> f.name.equals(name)).findFirst()
                    .orElseThrow(() -> fail("field " + name + " not found in " + target.name));
            Type type = Type.getType(field.desc);
            MethodNode gen = new MethodNode(ACC_PUBLIC, m.name, m.desc, m.signature, null);
            InsnList code = gen.instructions;
            // Only instance fields are handled, because this always loads this and uses GETFIELD
            // or PUTFIELD. Mixin also makes static accessors for static fields.
            code.add(new VarInsnNode(ALOAD, 0));
            if (Type.getArgumentTypes(m.desc).length == 0) {
                code.add(new FieldInsnNode(GETFIELD, target.name, name, field.desc));
                code.add(new InsnNode(type.getOpcode(IRETURN)));
            } else {
                code.add(new VarInsnNode(type.getOpcode(ILOAD), 1));
                code.add(new FieldInsnNode(PUTFIELD, target.name, name, field.desc));
                code.add(new InsnNode(RETURN));
            }
            target.methods.add(gen);
        }
        target.interfaces.add(mixin.name);
    }

    private void applyInjections(ClassNode target, ClassNode mixin) {
        List<MethodNode> original = new ArrayList<>(target.methods);
        for (MethodNode h : mixin.methods) {
            AnnotationNode modify = annotation(h.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/ModifyArg;");
            if (modify != null) {
                modifyArg(target, original, h, mixin, modify);
                continue;
            }
            AnnotationNode inject = annotation(h.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
            // Every method without @ModifyArg or @Inject is dropped, not only the constructor, and
            // the mixin's fields are never read. Mixin would merge such methods and fields into
            // the target, but this weaver copies none of them.
            if (inject == null) continue; // the mixin's own constructor
            List<String> selectors = value(inject, "method");
            List<AnnotationNode> ats = value(inject, "at");
            boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
            MethodNode copy = copyHandler(h, mixin, target);
            target.methods.add(copy);
            for (String selector : selectors) {
                int paren = selector.indexOf('(');
                String name = paren < 0 ? selector : selector.substring(0, paren);
                List<MethodNode> found = original.stream().filter(m -> m.name.equals(name)
                        && (paren < 0 || m.desc.equals(selector.substring(paren))) && handlerFits(h, m)).toList();
                if (found.isEmpty()) throw fail("target method " + selector + " not found in " + target.name);
                for (MethodNode m : found) {
                    for (AnnotationNode at : ats) injectCall(target, m, copy, value(at, "value"), cancellable);
                }
            }
        }
    }

    // @ModifyArg at an INVOKE of a one-argument method: the argument passes through the handler before the call.
    private void modifyArg(ClassNode target, List<MethodNode> original, MethodNode h, ClassNode mixin, AnnotationNode modify) {
        MethodNode copy = copyHandler(h, mixin, target);
        target.methods.add(copy);
        String invoke = value(value(modify, "at"), "target");
        boolean isStatic = (h.access & ACC_STATIC) != 0;
        int woven = 0;
        for (String selector : (List<String>) value(modify, "method")) {
            for (MethodNode m : original) {
                // The selector is compared with the whole method name, so a selector that carries
                // a descriptor matches nothing here. Mixin accepts descriptors for @ModifyArg as
                // it does for @Inject.
                if (!m.name.equals(selector)) continue;
                for (AbstractInsnNode insn : m.instructions.toArray()) {
                    if (!(insn instanceof MethodInsnNode call) || !invoke.equals("L" + call.owner + ";" + call.name + call.desc)) continue;
                    Type[] args = Type.getArgumentTypes(call.desc);
                    if (args.length != 1 || args[0].getSize() != 1) throw fail("@ModifyArg needs a one-argument call: " + invoke);
                    InsnList c = new InsnList();
                    if (!isStatic) {
                        c.add(new VarInsnNode(ALOAD, 0));
                        c.add(new InsnNode(SWAP));
                    }
                    c.add(new MethodInsnNode(isStatic ? INVOKESTATIC : INVOKESPECIAL, target.name, copy.name, copy.desc, false));
                    m.instructions.insertBefore(insn, c);
                    woven++;
                }
            }
        }
        if (woven == 0) throw fail("@ModifyArg target " + invoke + " not found in " + target.name);
    }

    // Same static-ness; the handler takes none or all of the target's parameters, then the CallbackInfo.
    private static boolean handlerFits(MethodNode h, MethodNode m) {
        Type[] hArgs = Type.getArgumentTypes(h.desc);
        return ((h.access ^ m.access) & ACC_STATIC) == 0 && (hArgs.length == 1
                || Arrays.equals(Arrays.copyOf(hArgs, hArgs.length - 1), Type.getArgumentTypes(m.desc)));
    }

    // Copies a handler into the target as a private method "Mixin$handler", retyping the mixin's `this`.
    private MethodNode copyHandler(MethodNode h, ClassNode mixin, ClassNode target) {
        String newName = mixin.name.substring(mixin.name.lastIndexOf('/') + 1) + "$" + h.name;
        MethodNode copy = new MethodNode(ASM9, (h.access & ACC_STATIC) | ACC_PRIVATE | ACC_SYNTHETIC,
                newName, h.desc, h.signature, h.exceptions.toArray(new String[0]));
        h.accept(copy);
        copy.invisibleAnnotations = null;
        copy.invisibleParameterAnnotations = null;
        if (clientMixins.contains(mixin.name)) { // a client mixin: off the client, return at once (its argument if it has to)
            InsnList guard = new InsnList();
            LabelNode client = new LabelNode();
            guard.add(new FieldInsnNode(GETSTATIC, "net/minecraftforge/fml/loading/FMLEnvironment", "dist", "Lnet/minecraftforge/api/distmarker/Dist;"));
            guard.add(new FieldInsnNode(GETSTATIC, "net/minecraftforge/api/distmarker/Dist", "CLIENT", "Lnet/minecraftforge/api/distmarker/Dist;"));
            guard.add(new JumpInsnNode(IF_ACMPEQ, client));
            Type ret = Type.getReturnType(h.desc);
            if (ret.getSort() != Type.VOID) guard.add(new VarInsnNode(ALOAD, (h.access & ACC_STATIC) != 0 ? 0 : 1));
            guard.add(new InsnNode(ret.getOpcode(IRETURN)));
            guard.add(client);
            copy.instructions.insert(guard);
        }
        // Only the debug variable types are retyped. Instructions that name the mixin class as
        // owner keep that owner, whereas Mixin rewrites such references to the target.
        if (copy.localVariables != null) {
            for (LocalVariableNode lv : copy.localVariables) {
                if (lv.desc.equals("L" + mixin.name + ";")) lv.desc = "L" + target.name + ";";
            }
        }
        return copy;
    }

    // Inserts a call of the copied handler into target method m at HEAD, TAIL or RETURN.
    private void injectCall(ClassNode target, MethodNode m, MethodNode handler, String point, boolean cancellable) {
        if ("HEAD".equals(point)) { // after earlier HEAD code, so handlers run in declaration order
            InsnList code = callbackCode(target, m, handler, false, cancellable);
            AbstractInsnNode last = code.getLast();
            AbstractInsnNode after = headEnds.get(m);
            if (after == null) m.instructions.insert(code); else m.instructions.insert(after, code);
            headEnds.put(m, last);
            return;
        }
        // Only HEAD, RETURN and TAIL are woven for @Inject, so any other point, such as INVOKE,
        // fails here even though Mixin supports it.
        if (!"RETURN".equals(point) && !"TAIL".equals(point)) throw fail("unsupported @At " + point);
        List<AbstractInsnNode> points = new ArrayList<>();
        for (AbstractInsnNode insn : m.instructions) {
            if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN && !ourReturns.contains(insn)) points.add(insn);
        }
        if ("TAIL".equals(point)) points = points.subList(points.size() - 1, points.size());
        for (AbstractInsnNode p : points) m.instructions.insertBefore(p, callbackCode(target, m, handler, true, cancellable));
    }

    private InsnList callbackCode(ClassNode target, MethodNode m, MethodNode handler, boolean atReturn, boolean cancellable) {
        boolean isStatic = (m.access & ACC_STATIC) != 0;
        Type ret = Type.getReturnType(m.desc);
        boolean returnsValue = ret.getSort() != Type.VOID;
        String cbType = returnsValue ? CIR : CI;
        InsnList c = new InsnList();
        int valueLocal = -1;
        if (atReturn && returnsValue) { // keep the returned value (on the stack) for the CallbackInfoReturnable
            valueLocal = m.maxLocals;
            m.maxLocals += ret.getSize();
            c.add(new VarInsnNode(ret.getOpcode(ISTORE), valueLocal));
        }
        int cbLocal = m.maxLocals++;
        c.add(new TypeInsnNode(NEW, cbType));
        c.add(new InsnNode(DUP));
        c.add(new LdcInsnNode(m.name));
        c.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        if (valueLocal >= 0) {
            c.add(new VarInsnNode(ret.getOpcode(ILOAD), valueLocal));
            box(c, ret);
            c.add(new MethodInsnNode(INVOKESPECIAL, cbType, "<init>", "(Ljava/lang/String;ZLjava/lang/Object;)V", false));
        } else {
            c.add(new MethodInsnNode(INVOKESPECIAL, cbType, "<init>", "(Ljava/lang/String;Z)V", false));
        }
        c.add(new VarInsnNode(ASTORE, cbLocal));
        if (!isStatic) c.add(new VarInsnNode(ALOAD, 0));
        if (Type.getArgumentTypes(handler.desc).length > 1) {
            int slot = isStatic ? 0 : 1;
            for (Type arg : Type.getArgumentTypes(m.desc)) {
                c.add(new VarInsnNode(arg.getOpcode(ILOAD), slot));
                slot += arg.getSize();
            }
        }
        c.add(new VarInsnNode(ALOAD, cbLocal));
        c.add(new MethodInsnNode(isStatic ? INVOKESTATIC : INVOKESPECIAL, target.name, handler.name, handler.desc,
                (target.access & ACC_INTERFACE) != 0));
        if (atReturn) {
            if (returnsValue) returnValue(c, cbLocal, ret); // return the (possibly replaced) value
        } else if (cancellable) {
            LabelNode proceed = new LabelNode();
            c.add(new VarInsnNode(ALOAD, cbLocal));
            c.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z", false));
            c.add(new JumpInsnNode(IFEQ, proceed));
            if (returnsValue) returnValue(c, cbLocal, ret);
            InsnNode earlyReturn = new InsnNode(ret.getOpcode(IRETURN));
            ourReturns.add(earlyReturn);
            c.add(earlyReturn);
            c.add(proceed);
        }
        return c;
    }

    private static final String[][] BOXES = { // by Type sort: {box class, unbox method}
        null, {"java/lang/Boolean", "booleanValue"}, {"java/lang/Character", "charValue"}, {"java/lang/Byte", "byteValue"},
        {"java/lang/Short", "shortValue"}, {"java/lang/Integer", "intValue"}, {"java/lang/Float", "floatValue"},
        {"java/lang/Long", "longValue"}, {"java/lang/Double", "doubleValue"},
    };

    private static void box(InsnList c, Type t) {
        if (t.getSort() <= Type.DOUBLE) {
            String box = BOXES[t.getSort()][0];
            c.add(new MethodInsnNode(INVOKESTATIC, box, "valueOf", "(" + t.getDescriptor() + ")L" + box + ";", false));
        }
    }

    private static void returnValue(InsnList c, int cbLocal, Type t) {
        c.add(new VarInsnNode(ALOAD, cbLocal));
        c.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
        if (t.getSort() <= Type.DOUBLE) {
            String[] box = BOXES[t.getSort()];
            c.add(new TypeInsnNode(CHECKCAST, box[0]));
            c.add(new MethodInsnNode(INVOKEVIRTUAL, box[0], box[1], "()" + t.getDescriptor(), false));
        } else if (!t.getDescriptor().equals("Ljava/lang/Object;")) {
            c.add(new TypeInsnNode(CHECKCAST, t.getInternalName()));
        }
    }

    private Path classFile(String name) {
        return dir.resolve(name + ".class");
    }

    private ClassNode readClass(String name) throws IOException {
        if (!Files.isRegularFile(classFile(name))) throw fail("class " + name + " not found in " + dir);
        ClassNode node = new ClassNode(ASM9);
        new ClassReader(Files.readAllBytes(classFile(name))).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String desc) {
        return annotations == null ? null : annotations.stream().filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode a, String name) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
            if (a.values.get(i).equals(name)) return (T) a.values.get(i + 1);
        }
        return null;
    }

    // Computes frames; finds common superclasses from class files, never by loading classes.
    private final class FrameComputingWriter extends ClassWriter {
        FrameComputingWriter() {
            super(COMPUTE_FRAMES);
        }

        @Override
        protected String getCommonSuperClass(String type1, String type2) {
            if (type1.equals(type2)) return type1;
            if ("I".equals(info(type1)[1]) || "I".equals(info(type2)[1])) return "java/lang/Object";
            List<String> chain2 = new ArrayList<>();
            for (String t = type2; t != null; t = info(t)[0]) chain2.add(t);
            for (String t = type1; t != null; t = info(t)[0]) {
                if (chain2.contains(t)) return t;
            }
            return "java/lang/Object";
        }
    }

    // {superName or null, "I" for an interface or ""}, read from the classes directory or the classpath.
    private String[] info(String name) {
        return classInfo.computeIfAbsent(name, n -> {
            try (InputStream in = Files.isRegularFile(classFile(n)) ? Files.newInputStream(classFile(n))
                    : Thread.currentThread().getContextClassLoader().getResourceAsStream(n + ".class")) {
                if (in == null || n.equals("java/lang/Object")) return new String[] {null, ""};
                ClassReader reader = new ClassReader(in);
                return new String[] {reader.getSuperName(), (reader.getAccess() & ACC_INTERFACE) != 0 ? "I" : ""};
            } catch (IOException e) {
                return new String[] {null, ""};
            }
        });
    }
}
